/*
 * Abstract base holding a target and a message, set once by the constructor and exposed only
 * through getters.
 */
package irc;

public abstract class IRCData {
	private String target;
	private String message;

	public IRCData(String target, String message) {
		this.target = target;
		this.message = message;
	}

	public String getTarget() {
		return this.target;
	}

	public String getMessage() {
		return this.message;
	}
}
