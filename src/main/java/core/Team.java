/*
 * The two playing sides plus NEUTRAL, which Server.getTeam maps to an empty name.
 */
package core;

public enum Team {
	NEUTRAL,
	TEAM_1,
	TEAM_2
}
