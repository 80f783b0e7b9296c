/*
 * Holds one game server's connection details, player counts, team names, game settings and round
 * time as plain mutable fields. Other classes fill it through the setters and read it back: the
 * event threads poll getGamestatus and getTeam, the GUI shows team names, and output joins most
 * fields into one line of text.
 */
package core;

import live.RoundTime;

public class Server {
	private String name;
	private String ip;
	private int port;
	private int max_players;
	private int num_players;
	/**
	 * Stays -1 until setMapId is called; output passes it unchanged to the settings' getMap
	 * lookup.
	 */
	private int map_id = -1;
	private String team_1;
	private String team_2;
	private String gamemode;
	private String mod;
	private String worldsize;
	private int timelimit;
	/**
	 * Compared with 1 and 2 by the ticket-status and no-spawnpoint threads to decide whether to
	 * keep polling.
	 */
	private int gamestatus;
	/**
	 * Created with the server and never replaced, so getRoundTime always returns the same
	 * instance.
	 */
	private RoundTime roundtime = new RoundTime();

	public Server() {

	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIP(String ip) {
		this.ip = ip;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setMaxPlayers(int max_players) {
		this.max_players = max_players;
	}

	public void setNumPlayers(int num_players) {
		this.num_players = num_players;
	}

	public void setMapId(int map_id) {
		this.map_id = map_id;
	}

	public void setTeam_1(String team_1) {
		this.team_1 = team_1;
	}

	public void setTeam_2(String team_2) {
		this.team_2 = team_2;
	}

	public void setGamemode(String gamemode) {
		this.gamemode = gamemode;
	}

	public void setMod(String mod) {
		this.mod = mod;
	}

	public void setWorldsize(String worldsize) {
		this.worldsize = worldsize;
	}

	public void setTimelimit(int timelimit) {
		this.timelimit = timelimit;
	}

	public void setGamestatus(int gamestatus) {
		this.gamestatus = gamestatus;
	}

	public String getName() {
		return name;
	}

	public String getIP() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public int getMaxPlayers() {
		return max_players;
	}

	public int getNumPlayers() {
		return num_players;
	}

	public int getMapId() {
		return map_id;
	}

	public String getTeam_1() {
		return team_1;
	}

	public String getTeam_2() {
		return team_2;
	}

	/**
	 * Maps TEAM_1 and TEAM_2 to their stored names; NEUTRAL or null gives an empty string rather
	 * than null.
	 */
	public String getTeam(Team team) {
		if (team == Team.TEAM_1) {
			return team_1;
		} else if (team == Team.TEAM_2) {
			return team_2;
		} else {
			return "";
		}
	}

	public String getGamemode() {
		return gamemode;
	}

	public String getMod() {
		return mod;
	}

	public String getWorldsize() {
		return worldsize;
	}

	public int getTimelimit() {
		return timelimit;
	}

	public int getGamestatus() {
		return gamestatus;
	}

	public RoundTime getRoundTime() {
		return roundtime;
	}

	/**
	 * Gamestatus and round time are left out of this summary.
	 */
	public String output() {
		String s = "Server: "+name+" IP: "+ip+":"+port+" Players: "+num_players+"/"+max_players;
		s += " Map: "+Game.getSettings().getMap(map_id)+" Team_1: "+team_1+" Team_2: "+team_2+" Gamemode: "+gamemode;
		s += " Mod: "+mod+" Worldsize: "+worldsize+" Timelimit: "+timelimit;
		return s;
	}
}
