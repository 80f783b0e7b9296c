package be.torlenex.core;

/**
 * A <code>ChannelUserWireCollection</code> contains a list of <code>ChannelUserWire</code> objects.
 */
public interface ChannelUserWireCollection {
  /**
   * Adds a <code>ChannelUserWire</code> to the collection.
   */
  ChannelUserWire add(ChannelUserWire cuw);
  /**
   * Returns a <code>ChannelUserWire</code> object representing the relation
   * between <code>Channel</code> and <code>User</code>.
   */
  ChannelUserWire get(Channel channel, User user);
  /**
   * Returns an array of user objects active on the <code>Channel</code> deliverd as argument.
   */
  User[] getUserArrayInChannel(Channel channel);
  /**
   * Returns an array of channel objects containing the <code>User</code> deliverd as argument.
   */
  Channel[] getChannelArrayForUser(User user);
  /**
   * Checks if the <code>ChannelUserWire</code> object exists.
   */
  boolean exists(Channel channel, User user);
  /**
   * Removes a <code>ChannelUserWire</code> from the collection.
   */
  ChannelUserWire remove(Channel channel, User user);
  /**
   * Removes every <code>ChannelUserWire</code> with this <code>Channel</code> from the collection.
   */
  void remove(Channel channel);
  /**
   * Removes every <code>ChannelUserWire</code> with this <code>User</code> from the collection.
   */
  void remove(User user);
  /**
   * Returns the <code>ChannelUserWireFactory</code> implementation this <code>ChannelUserWireCollection</code>
   * uses.
   */
  Class getChannelUserWireFactoryClass();
  /**
   * Sets the <code>ChannelUserWireFactory</code> implementation this <code>ChannelUserWireCollection</code>
   * uses.
   */
  void setChannelUserWireFactoryClass(Class channelUserWireFactoryClass);
}
