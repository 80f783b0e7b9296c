/*
 * Declares operations that pair each IRCServer with an IRCConnection, look either one up from the
 * other and drop the pair for a server. It also builds servers from a host and port, counts
 * connections and holds the factory classes for servers, connections and parsers.
 */
package be.torlenex.core;

import java.util.Iterator;

/**
 * An <code>IRCConnectionHandler</code> keeps track of the connections to IRC servers.
 */
public interface IRCConnectionHandler {
  IRCConnection addConnection(IRCServer server);
  IRCConnection setConnection(IRCConnection connection, IRCServer server);
  IRCConnection getConnection(IRCServer server);
  IRCServer getServer(IRCConnection connection);
  void removeConnectionOfServer(IRCServer server);
  IRCServer createIRCServer(String host, int port);
  int getAmountOfConnections();
  void setIRCServerFactoryClass(Class ircServerFactoryClass);
  Class getIRCServerFactoryClass();
  void setIRCConnectionFactoryClass(Class ircConnectionFactoryClass);
  Class getIRCConnectionFactoryClass();
  void setServerMessageParserFactoryClass(Class serverMessageParserFactoryClass);
  Class getServerMessageParserFactoryClass();
  Iterator getAllConnections();
  Iterator getAllServers();
}
