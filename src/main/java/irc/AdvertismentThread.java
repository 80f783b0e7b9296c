/*
 * Starts a daemon thread on construction that repeatedly sleeps for the configured number of
 * minutes, then calls advertise on the given IRCAdvertisment; interrupt() ends the loop.
 */
package irc;

import core.Config;

public class AdvertismentThread implements Runnable {
	private IRCAdvertisment irc_ad;
	private Thread thread;

	public AdvertismentThread(IRCAdvertisment irc_ad) {
		this.irc_ad = irc_ad;
		this.thread = new Thread(this);
		this.thread.setDaemon(true);
		this.thread.start();
	}

	public void interrupt() {
		this.thread.interrupt();
	}

	public void run() {
		try {
			int interval = Config.getConfigInt("irc_ad_timer") * 60000;
			// A zero or negative setting disables advertising entirely.
			if (interval <= 0) return;
			while (true) {
				Thread.sleep(interval);
				this.irc_ad.advertise();
			}
		} catch (InterruptedException e) {
		}
	}
}
