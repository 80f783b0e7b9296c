package gui;

import javax.swing.JComponent;

public abstract class GUIThread implements Runnable {
	private JComponent comp = null;
	private Thread thread = null;

	public GUIThread(JComponent comp) {
		this.comp = comp;
		thread = new Thread(this);
	}

	/** starts the thread; a subclass calls it once its own fields are set */
	protected void start() {
		thread.start();
	}

	public abstract void doWork();

	/**
	 * Runs doWork every 10 seconds until interrupted. Any other exception from doWork is not
	 * caught here and ends the thread.
	 */
	public void run() {
		try {
			while (true) {
				doWork();
				Thread.sleep(10000);
			}
		} catch (InterruptedException e) {
			System.out.println("thread interrupted");
		}
	}

	protected JComponent getComponent() {
		return comp;
	}

	public void interrupt() {
		thread.interrupt();
	}
}
