package events;

import live.LiveConnection;

public abstract class EventThread implements Runnable {
	private LiveConnection live;
	private Thread thread;

	public EventThread(LiveConnection live) {
		this.live = live;
		thread = new Thread(this);
		thread.start();
	}

	protected LiveConnection getLive() {
		return live;
	}

	public void interrupt() {
		thread.interrupt();
	}
}
