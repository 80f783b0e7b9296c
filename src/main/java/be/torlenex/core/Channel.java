package be.torlenex.core;

/**
 * A <code>Channel</code> represents an IRC channel on an <code>IRCServer</code>.
 */
public interface Channel {
  /**
   * Represents one of the possible scopetypes for a Channel: <tt>'#'</tt>.
   */
  static final char SCOPE_TYPE1 = '#';
  /**
   * Represents one of the possible scopetypes for a Channel: <tt>'&amp;'</tt>.
   */
  static final char SCOPE_TYPE2 = '&';
  /**
   * Represents one of the possible scopetypes for a Channel: <tt>'!'</tt>.
   */
  static final char SCOPE_TYPE3 = '!';
  /**
   * Represents one of the possible scopetypes for a Channel: <tt>'+'</tt>.
   */
  static final char SCOPE_TYPE4 = '+';
  /**
   * Sets the channelScope.
   *@param channelScope The channelScope<br/>
   *There are four possible channelTypes:
   *<ul>
   *  <li>{@link #SCOPE_TYPE1 '#'}</li>
   *  <li>{@link #SCOPE_TYPE2 '&amp;'}</li>
   *  <li>{@link #SCOPE_TYPE3 '!'}</li>
   *  <li>{@link #SCOPE_TYPE4 '+'}</li>
   *</ul>
   */
  void setScope(char channelScope); // aka scopetype
  /**
   * Sets the channelName
   *@param channelName The channelName
   */
  void setName(String channelName);
  /**
   * Sets the channeltopic
   *@param channelTopic The channeltopic.
   */
  void setTopic(String channelTopic);
  /**
   * Sets the creationTime.
   *@param timestamp The creation time of the channel.
   */
  void setCreationTime(Timestamp timestamp);
  /**
   * Returns the scopetype of the channel.
   *@return One of the following scopetypes: {@link #SCOPE_TYPE1 '#'}
   * ,{@link #SCOPE_TYPE2 '&amp;'}, {@link #SCOPE_TYPE3 '!'}
   * or {@link #SCOPE_TYPE4 '+'}
   */
  char getScope();
  /**
   * Returns the name of the channel.
   *@return Name of the channel
   */
  String getName();
  /**
   * Returns the creation time of the channel.
   */
  Timestamp getCreationTime();
  /**
   * Returns the server on which this channel exists.
   */
  IRCServer getServer();
  /**
   * Sets the server on which this channel exists.
   */
  void setServer(IRCServer ircServer);
  /**
   * Returns the topic of this channel.
   *@return The topic of this channel, could be null.
   */
  String getTopic();
  /**
   * Returns the amount of users in this channel.
   *@return The amount of users in this channel.
   */
  int getAmountOfUsers();
  /**
   * Sets the amount of users in this channel.
   */
  void setAmountOfUsers(int amountOfUsers);
  /**
   * Sets the modegroup of this channel.
   */
  void setModeGroup(ModeGroup modeGroup);
  /**
   * Returns the modegroup of this channel.
   */
  ModeGroup getModeGroup();
  /**
   * Returns the banlist of the channel.
   */
  BanList getBanList();
  /**
   * Sets the banlist of the channel.
   */
  void setBanList(BanList banList);
}
