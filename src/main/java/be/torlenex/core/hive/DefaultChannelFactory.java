package be.torlenex.core.hive;

import be.torlenex.core.Channel;
import be.torlenex.core.ChannelFactory;
import be.torlenex.core.IRCServer;

/**
 * A factory to create standard implementation of Channel.
 */
public class DefaultChannelFactory implements ChannelFactory {
  /**
   * Creates a DefaultChannel; type becomes its scope character.
   */
  public Channel createNewInstance(String name, char type, IRCServer server) {
    return new DefaultChannel(name, type, server);
  }
}
