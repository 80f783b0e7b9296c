/*
 * Every configured number of seconds, while connected, asks the live connection for ticket status
 * with "ts", but only when the game status is 1.
 */
package events;

import core.Config;
import core.Game;

import live.LiveConnection;

import log.Log;

public class TicketstatusThread extends EventThread {

	public TicketstatusThread(LiveConnection live) {
		super(live);
		start();
	}

	public void run() {
		LiveConnection conn = getLive();
		try {
			int interval = Integer.parseInt(Config.getConfig("live_ticketstatus_timer"))*1000;
			if (interval == 0) {
				return;
			}
			while (true) {
				// Sleeps before the first check, so nothing is sent during the first interval.
				Thread.sleep(interval);
				if (!conn.isConnected()) {
					return;
				}
				if (Game.getServer().getGamestatus() == 1) {
					conn.send("ts");
				}
			}
		} catch (Exception e) {
			Log.writeln("TicketstatusLoop terminated");
		}
	}
}
