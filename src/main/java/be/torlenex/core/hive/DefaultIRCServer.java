package be.torlenex.core.hive;

import be.torlenex.core.IRCServer;

/**
 * The <code>DefaultIRCServer</code> object is the implementation of the basic interface
 * <code>IRCServer</code>.
 */
public class DefaultIRCServer implements IRCServer {
  private String host;
  private int port;

  public DefaultIRCServer(String host, int port) {
    this.host = host;
    this.port = port;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public int getPort() {
    return port;
  }
}
