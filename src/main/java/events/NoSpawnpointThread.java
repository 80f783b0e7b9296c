/*
 * Runs on its own thread, started from the constructor, while one team holds no control points. It
 * announces the loss, then every configured interval sends an "apl" command for that team until
 * its count turns non-zero, the game status reaches 2 or the connection drops, and announces the
 * recovery only in the first case.
 */
package events;

import core.Config;
import core.Game;
import core.Team;

import live.LiveConnection;

import log.Log;

public class NoSpawnpointThread extends EventThread {
	private Team team;
	private boolean isRunning;

	public NoSpawnpointThread(LiveConnection live, Team team) {
		super(live);
		this.team = team;
		start();
	}

	public void run() {
		isRunning = true;
		LiveConnection conn = getLive();
		try {
			// Seconds from the config become milliseconds; 0 ends the thread at once, and a
			// non-numeric value ends it through the catch.
			int interval = Integer.parseInt(Config.getConfig("live_nospawn_timer"))*1000;
			if (interval == 0) {
				return;
			}
			conn.write(Config.getTeamColor(team)+Game.getServer().getTeam(team)+" has no Spawnpoint left.");
			int team_id = team == Team.TEAM_1 ? 1 : 2;
			while (getCPofTeam() == 0) {
				if (Game.getServer().getGamestatus() == 2) {
					return;
				}
				if (!conn.isConnected()) {
					return;
				}
				conn.send("apl "+team_id);
				Thread.sleep(interval);
			}
			conn.write(Config.getTeamColor(team)+Game.getServer().getTeam(team)+" is back in business");
		} catch (Exception e) {
			// thread interrupted or invalid timer setting
			Log.writeln("NoSpawnpointThread - terminated");
		} finally {
			isRunning = false;
		}
	}

	public boolean isRunning() {
		return isRunning;
	}

	private int getCPofTeam() {
		if (team == Team.TEAM_1) {
			return Game.getCPS().getTeam_1();
		} else if (team == Team.TEAM_2) {
			return Game.getCPS().getTeam_2();
		}
		return 0;
	}
}
