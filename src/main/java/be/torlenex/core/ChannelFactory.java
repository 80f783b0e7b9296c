package be.torlenex.core;

/**
 * The <code>ChannelFactory</code> is used to create a new <code>Channel</code> object. 
 */
public interface ChannelFactory {
  /**
   * Returns a new Channel; type is its scope character, one of SCOPE_TYPE1 to SCOPE_TYPE4.
   */
  Channel createNewInstance(String name, char type, IRCServer ircServer);
}
