package events;

import live.LiveConnection;

public abstract class EventThread implements Runnable {
	private LiveConnection live;
	private Thread thread;

	public EventThread(LiveConnection live) {
		this.live = live;
		// The thread is only created here, so run() never starts before the subclass constructor
		// has set its fields.
		thread = new Thread(this);
	}

	/** starts the thread; a subclass calls it once its own fields are set */
	protected void start() {
		thread.start();
	}

	protected LiveConnection getLive() {
		return live;
	}

	public void interrupt() {
		thread.interrupt();
	}
}
