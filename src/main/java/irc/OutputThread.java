/*
 * Sends queued IRC items on its own thread, started in the constructor, at most one every two
 * seconds. Each pass sleeps, takes the next Queue item and sends it through the IRCBot as a
 * message or a notice. A null item, which stopThread enqueues, ends the loop after earlier items.
 */
package irc;

import be.torlenex.core.IRCServer;

import log.Log;

public class OutputThread implements Runnable {

	private IRCBot irc = null;
	private IRCServer server = null;
	private Queue outQueue = null;

	private Thread thread = null;

	public OutputThread(Queue outQueue, IRCBot irc, IRCServer server) {
		this.irc = irc;
		this.server = server;
		this.outQueue = outQueue;

		this.thread = new Thread(this);
		this.thread.start();
	}

	public void stopThread() {
		this.outQueue.add(null);
	}

	public void run() {
		try {
			boolean isRunning = true;

			while (isRunning) {
				//Send messages only every 2 seconds
				Thread.sleep(2000);

				IRCData data = this.outQueue.next();

				if (data != null) {
					try {
						if (data instanceof IRCMessageData) {
							this.irc.sendMessage(data.getTarget(), data.getMessage(), this.server);
						} else if (data instanceof IRCNoticeData) {
							this.irc.sendNotice(data.getTarget(), data.getMessage(), this.server);
						}
					} catch (RuntimeException e) {
						Log.writeError(e);
					}
				} else {
					isRunning = false;
				}
			}
		} catch (InterruptedException e) {
		} catch (Exception e) {
		}
	}
}
