package irc;

import java.util.LinkedList;

public class Queue {
	private LinkedList<IRCData> items = new LinkedList<IRCData>();

	public synchronized void add(IRCData data) {
		this.items.add(data);
		this.notifyAll();
	}

	/** drops the waiting messages, keeps a stop signal */
	public synchronized void clear() {
		this.items.removeIf(data -> data != null);
	}

	/** Waits until an item is there and hands it out; null stops the reader. */
	public synchronized IRCData next() throws InterruptedException {
		while (this.items.isEmpty()) this.wait();
		return this.items.removeFirst();
	}
}
