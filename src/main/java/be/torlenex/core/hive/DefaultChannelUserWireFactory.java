/*
 * Builds each ChannelUserWire as a DefaultChannelUserWire for the given pair, with op and voice
 * off; DefaultChannelUserWireCollection names this class as its default factory.
 */
package be.torlenex.core.hive;

import be.torlenex.core.Channel;
import be.torlenex.core.ChannelUserWire;
import be.torlenex.core.ChannelUserWireFactory;
import be.torlenex.core.User;

/**
 * A factory to create standard implementation of <code>ChannelUserWire</code>.
 */
public class DefaultChannelUserWireFactory implements ChannelUserWireFactory {
  public ChannelUserWire createNewInstance(Channel channel, User user) {
    return new DefaultChannelUserWire(channel, user);
  }
}
