/*
 * Tracks the channels the bot advertises in, with their join keys in insertion order, and which of
 * them the server has confirmed as joined. addAdChannel records and joins a channel, joinedChannel
 * marks the confirmation, and advertise sends the ad text only to confirmed channels. clear
 * forgets the confirmations but keeps channels and keys for rejoinChannels.
 */
package irc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IRCAdvertisment {
	private IRCConnection irc;
	private Map<String, String> channels; // channel -> key
	private List<String> joined;
	private String ad_string;

	public IRCAdvertisment(IRCConnection irc) {
		this.irc = irc;
		this.channels = new LinkedHashMap<String, String>();
		this.joined = new ArrayList<String>();
		this.ad_string = "";
	}

	public synchronized void addAdChannel(String channel, String key) {
		this.channels.put(channel, key);
		this.irc.joinChannel(channel, key);
	}

	/**
	 * Only sends the part; the channel and its key stay recorded until removeAdChannel is called.
	 */
	public void partAdChannel(String channel) {
		this.irc.partChannel(channel);
	}

	public synchronized void joinedChannel(String channel) {
		// A channel never passed to addAdChannel is recorded here with an empty key.
		if (!this.channels.containsKey(channel)) this.channels.put(channel, "");
		if (!this.joined.contains(channel)) this.joined.add(channel);
	}

	public synchronized boolean isAdChannel(String channel) {
		return this.channels.containsKey(channel);
	}

	public synchronized void removeAdChannel(String channel) {
		this.channels.remove(channel);
		this.joined.remove(channel);
	}

	public synchronized String getChannelKey(String channel) {
		return this.channels.get(channel);
	}

	public synchronized void rejoinChannels() {
		for (Map.Entry<String, String> e : this.channels.entrySet()) this.irc.joinChannel(e.getKey(), e.getValue());
	}

	/** forgets that the channels are joined, keeps them for the rejoin */
	public synchronized void clear() {
		this.joined.clear();
	}

	public synchronized void setAdString(String ad_string) {
		this.ad_string = ad_string;
	}

	/** sends the ad text to each joined ad channel */
	public synchronized void advertise() {
		// An empty ad text sends nothing at all.
		if (this.ad_string.equals("")) return;
		for (String channel : this.joined) this.irc.sendMessage(channel, this.ad_string);
	}
}
