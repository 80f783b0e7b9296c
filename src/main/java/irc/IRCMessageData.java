/*
 * Marks a queued item that OutputThread sends as a message.
 */
package irc;

public class IRCMessageData extends IRCData {
	public IRCMessageData(String target, String message) {
		super(target, message);
	}
}
