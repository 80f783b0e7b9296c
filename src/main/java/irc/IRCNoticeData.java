/*
 * Marks a queued item that OutputThread sends as a notice.
 */
package irc;

public class IRCNoticeData extends IRCData {
	public IRCNoticeData(String target, String message) {
		super(target, message);
	}
}
