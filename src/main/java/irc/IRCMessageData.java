package irc;

public class IRCMessageData extends IRCData {
	private String target;
	private String message;

	public IRCMessageData(String target, String message) {
		super(target, message);
	}
}
