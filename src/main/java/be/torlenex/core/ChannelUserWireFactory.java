package be.torlenex.core;

/**
 * The <code>ChannelUserWireFactory</code> is used to create a new <code>ChannelUserWire</code> object.
 */
public interface ChannelUserWireFactory {
  /**
   * Returns a new <code>ChannelUserWire</code> object.
   */
  ChannelUserWire createNewInstance(Channel channel, User user);
}
