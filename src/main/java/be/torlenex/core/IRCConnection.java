package be.torlenex.core;

/**
 * <code>IRCConnection</code> is the interface that represents the connection
 * between a library/application user and an IRC server. To make this connection
 * usable certain steps need to be taken. Firstly, an instance of this object
 * has to be created and connect has to be called. After successfully connecting
 * the library is already linked to an IRC server. The library needs to register
 * now with this server.
 */
public interface IRCConnection {
  /**
   * constant to express that this connection is not yet connected.
   */
  static final int NOTCONNECTED = 1;
  /**
   * constant to express that this connection is connected.
   */
  static final int CONNECTED = 2;
  /**
   * constant to express that this connection is registered.
   */
  static final int REGISTERED = 3;
  /**
   * Connecting to a server!
   */
  void connect() throws Exception;
  /**
   * to write strings on the connection (usefull in quit situations)
   */
  void write(String message);
  /**
   * gives the status of this connection.
   */
  int getStatus();
}
