package be.torlenex.core;

/**
 * The <code>IRCConnectionFactory</code> is used to create a new <code>IRCConnection</code> object. 
 */
public interface IRCConnectionFactory {
  /**
   * Returns a new <code>IRCConnection</code> object.
   */
  IRCConnection createNewInstance(IRCApplication application, IRCServer server, ServerMessageParser parser);
}
