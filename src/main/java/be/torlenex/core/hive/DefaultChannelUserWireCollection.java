/*
 * Keeps channel-user relations in one ArrayList and answers every lookup with a linear scan. The
 * scans compare Channel and User by reference (==), not equals. add refuses a second wire for a
 * pair already present, so each pair appears at most once. The factory class is only held and
 * returned here; no wire is built from it in this class.
 */
package be.torlenex.core.hive;

import be.torlenex.core.Channel;
import be.torlenex.core.ChannelUserWire;
import be.torlenex.core.ChannelUserWireCollection;
import be.torlenex.core.User;

import java.util.ArrayList;

/**
 * The <code>DefaultChannelUserWireCollection</code> is the standard library implementation
 * of the <code>ChannelUserWireCollection</code> interface.
 */
public class DefaultChannelUserWireCollection implements ChannelUserWireCollection {
  /**
   * Keeps insertion order, so the user and channel arrays come back in the order the wires were
   * added.
   */
  private ArrayList list;
  private Class channelUserWireFactoryClass;

  public DefaultChannelUserWireCollection() {
    list = new ArrayList();
    channelUserWireFactoryClass = DefaultChannelUserWireFactory.class;
  }

   /**
   * @see be.torlenex.core.ChannelUserWireCollection#add
   */
  public ChannelUserWire add(ChannelUserWire cuw) {
    // The duplicate check is by reference: a wire with equal but distinct Channel or User objects
    // is still added. For an existing pair it returns null and keeps the old wire.
    if (!exists(cuw.getChannel(), cuw.getUser())) {
      list.add(cuw);
      return cuw;
    }
    return null;
  }

   /**
   * @see be.torlenex.core.ChannelUserWireCollection#get
   */
  public ChannelUserWire get(Channel channel, User user) {
    int i = 0;
    // Stops at the first wire whose channel and user are both the same objects; i equal to size
    // means no match.
    while ((i < list.size()) && ((((ChannelUserWire)list.get(i)).getChannel() != channel) || (((ChannelUserWire)list.get(i)).getUser() != user)))
      i++;
    if (i < list.size())
      return (ChannelUserWire)list.get(i);
    else
      return null;
  }

   /**
   * @see be.torlenex.core.ChannelUserWireCollection#getUserArrayInChannel
   */
  public User[] getUserArrayInChannel(Channel channel) {
    // This local list shadows the field, which is reached through this.list.
    ArrayList list = new ArrayList();
    for (int i = 0; i < this.list.size(); i++) {
      if (((ChannelUserWire)this.list.get(i)).getChannel() == channel)
        list.add(((ChannelUserWire)this.list.get(i)).getUser());
    }
    // Copies into a typed array; a channel with no wires gives a zero-length array, not null.
    User[] users = new User[list.size()];
    for (int i = 0; i < list.size(); i++)
      users[i] = (User)list.get(i);
    return users;
  }

   /**
   * @see be.torlenex.core.ChannelUserWireCollection#getChannelArrayForUser
   */
  public Channel[] getChannelArrayForUser(User user) {
    ArrayList list = new ArrayList();
    for (int i = 0; i < this.list.size(); i++) {
      if (((ChannelUserWire)this.list.get(i)).getUser() == user)
        list.add(((ChannelUserWire)this.list.get(i)).getChannel());
    }
    Channel[] channels = new Channel[list.size()];
    for (int i = 0; i < list.size(); i++)
      channels[i] = (Channel)list.get(i);
    return channels;
  }

   /**
   * @see be.torlenex.core.ChannelUserWireCollection#exists
   */
  public boolean exists(Channel channel, User user) {
    int i = 0;
    while ((i < list.size()) && ((((ChannelUserWire)list.get(i)).getChannel() != channel) || (((ChannelUserWire)list.get(i)).getUser() != user)))
      i++;
    return (i < list.size());
  }

   /**
   * @see be.torlenex.core.ChannelUserWireCollection#remove
   */
  public ChannelUserWire remove(Channel channel, User user) {
    // Looks the wire up through get first, so a missing pair returns null without changing the
    // list.
    ChannelUserWire cuw = get(channel, user);
    if (cuw != null) {
      list.remove(cuw);
      return cuw;
    }
    return null;
  }

   /**
   * @see be.torlenex.core.ChannelUserWireCollection#remove
   */
  public void remove(Channel channel) {
    int i = 0;
    while (i < list.size()) {
      if (((ChannelUserWire)list.get(i)).getChannel() == channel) {
        list.remove((ChannelUserWire)list.get(i));
        // Restarts from 0 after each removal because removing shifts later wires down. With wires
        // [A1, A2, B1] and channel A, it removes A1, restarts, removes A2, restarts, then steps
        // past B1 and ends.
        i = 0;
      } else {
        i++;
      }
    }
  }

   /**
   * @see be.torlenex.core.ChannelUserWireCollection#remove
   */
  public void remove(User user) {
    int i = 0;
    while (i < list.size()) {
      if (((ChannelUserWire)list.get(i)).getUser() == user) {
        list.remove((ChannelUserWire)list.get(i));
        // Same restart as for channels, so wires that follow one another for the same user are all
        // removed.
        i = 0;
      } else {
        i++;
      }
    }
  }

 /**
   * @see be.torlenex.core.ChannelUserWireCollection#getChannelUserWireFactoryClass
   */
  public Class getChannelUserWireFactoryClass() {
    return channelUserWireFactoryClass;
  }

   /**
   * @see be.torlenex.core.ChannelUserWireCollection#setChannelUserWireFactoryClass
   */
  public void setChannelUserWireFactoryClass(Class channelUserWireFactoryClass) {
    // Not checked to be a ChannelUserWireFactory; any Class, including null, is stored.
    this.channelUserWireFactoryClass = channelUserWireFactoryClass;
  }

}
