/*
 * Records which team holds each control point, keyed by point id, and counts the points held by
 * each of the two teams.
 */
package core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ControlPoints {

	private Map<Integer,Team> cps = null;
	
	public ControlPoints() {
		cps = new HashMap<Integer,Team>();
	}
	
	/**
	 * A later put for the same id replaces the earlier owner.
	 */
	public void put( int cp_id, Team team ) {
		cps.put(new Integer(cp_id),team);
	}
	
	public Team get( int cp_id ) {
		return cps.get(new Integer(cp_id));
	}
	
	public void clear() {
		cps.clear();
	}
	
	/**
	 * Key order follows the hash map, not id order.
	 */
	public int[] getKeyArray() {
		Object[] obj = cps.keySet().toArray();
		int[] i_array = new int[obj.length];
		
		for( int i=0; i < obj.length; i++ ) {
			i_array[i] = (Integer)obj[i];
		}
		
		return i_array;
	}
	
	/**
	 * Counts only values equal to TEAM_1; neutral or null owners fall into neither team's count.
	 */
	public int getTeam_1() {
		Collection<Team> c = cps.values();
		int cps_of_team1 = 0;

		Iterator<Team> i = c.iterator();
		
		while( i.hasNext() ) {
			Team team = i.next();
			if( team == Team.TEAM_1 ) cps_of_team1++;
		}
		
		return cps_of_team1;
	}
	
	public int getTeam_2() {
		Collection<Team> c = cps.values();
		int cps_of_team2 = 0;

		Iterator<Team> i = c.iterator();
		
		while( i.hasNext() ) {
			Team team = i.next();
			if( team == Team.TEAM_2 ) cps_of_team2++;
		}
		
		return cps_of_team2;
	}
}
