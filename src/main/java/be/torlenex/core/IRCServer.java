package be.torlenex.core;

/**
 * An <code>IRCServer</code> represents the host and port of an IRC server
 * the library is connected to.
 */
public interface IRCServer {
  /**
   * Returns the host of this server. After registration it holds the name
   * the server uses for itself.
   *@return Returns the host.
   */
  String getHost();
  /**
   * Sets the host of this server.
   */
  void setHost(String host);
  /**
   * Returns the port of this server.
   *@return Returns the port.
   */
  int getPort();
}
