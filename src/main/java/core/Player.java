/*
 * Holds one player's slot index, name, team, commander flag, score, skill, kill and death counts,
 * and kit. Setters exist for every field except index and name.
 */
package core;

public class Player {
	
	private String name;
	private int score;
	private Team team;
	private int deaths;
	private int index;
	private int skills;
	private int kills;
	private boolean isCommander;
	private String kit;

	public Player( int index, String name, Team team, boolean isCommander, int score, int skills, int kills, int deaths ) {
		this.name = name;
		this.score = score;
		this.team = team;
		this.deaths = deaths;
		this.index = index;
		this.kills = kills;
		this.skills = skills;
		this.isCommander = isCommander;
		// The kit is not a constructor argument; it reads "unknown" until setKit is called.
		this.kit = "unknown";
	}
	

	public void setCommander( boolean isCommander ) {
		this.isCommander = isCommander;
	}
	
	public void setSkills( int skills ) {
		this.skills = skills;
	}
	
	public void setScore( int score ) {
		this.score = score;
	}
	
	public void setTeam( Team team ) {
		this.team = team;
	}

	public void setDeaths( int deaths ) {
		this.deaths = deaths;
	}
	
	public void setKills( int kills ) {
		this.kills = kills;
	}
	
	public void setKit( String kit ) {
		this.kit = kit;
	}
	
	public boolean isCommander() {
		return this.isCommander;
	}
	
	public int getSkills() {
		return this.skills;
	}
	
	public String getName() {
		return this.name;
	}

	public int getScore() {
		return this.score;
	}

	public Team getTeam() {
		return this.team;
	}

	public int getDeaths() {
		return this.deaths;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	public int getKills() {
		return this.kills;
	}
	
	public String getKit() {
		return kit;
	}
	
	/**
	 * Prints the name, index, the server's label for the team and the commander flag, then the
	 * counts in the order score/skills/kills/deaths, such as 10/2/5/1.
	 */
	public String toString() {
		String s = name+"["+index+"] "+Game.getServer().getTeam(team)+" Commander: "+isCommander;

		s += " - "+score+"/"+skills+"/"+kills+"/"+deaths;
		return s;
	}
	
	/**
	 * Every field must match, so comparing with an earlier copy shows whether any stat or the kit
	 * changed.
	 */
	public boolean equals( Object arg0 ) {
		if( !(arg0 instanceof Player) ) return false;

		Player p = (Player)arg0;
		
		if( index == p.index
			&& name.equals(p.name)
			&& isCommander == p.isCommander
			&& deaths == p.deaths
			&& kills == p.kills
			&& score == p.score
			&& skills == p.skills
			&& team == p.team
			&& kit.equals(p.kit) ) return true;
		
		return false;
	}
}
