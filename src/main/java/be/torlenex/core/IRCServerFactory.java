package be.torlenex.core;

/**
 * The <code>IRCServerFactory</code> is used to create a new 
 * <code>IRCServer</code> object.
 */
public interface IRCServerFactory {
  /**
   * Returns a new <code>IRCServer</code> object.
   */
  IRCServer createNewInstance(String hostname, int serverport);
}
