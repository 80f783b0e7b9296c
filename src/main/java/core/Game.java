/*
 * Static holders for the single server, player manager, game settings and control points, which
 * the rest of the code reaches through these getters.
 */
package core;

public class Game {
	
	private static Server server = new Server();
	private static PlayerManager playermanager = new PlayerManager();
	private static GameSettings gamesettings;
	private static ControlPoints controlpoints = new ControlPoints();
	
	/**
	 * Settings stay null until this runs. GameSettings reads the server's map id, so that id
	 * should be set first.
	 */
	public static void initGameSettings( String mod ) {
		gamesettings = new GameSettings(mod);
	}
	
	public static Server getServer() {
		return server;	
	}
	
	public static void resetServer() {
		server = new Server();
	}
	
	public static PlayerManager getPlayerManager() {
		return playermanager;
	}
	
	public static GameSettings getSettings() {
		return gamesettings;
	}
	
	public static ControlPoints getCPS() {
		return controlpoints;
	}

}
