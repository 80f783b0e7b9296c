/*
 * Stores one IRC channel's state in plain fields, with a getter and a setter for each. The
 * constructor takes the name, the scope character and the server. It starts the channel with an
 * empty topic, zero users, a fresh DefaultModeGroup and an empty DefaultBanList. The creation time
 * stays null until setCreationTime is called.
 */
package be.torlenex.core.hive;

import be.torlenex.core.BanList;
import be.torlenex.core.Channel;
import be.torlenex.core.IRCServer;
import be.torlenex.core.ModeGroup;
import be.torlenex.core.Timestamp;

/**
 * The DefaultChannel object is the implementation of the basic interface
 * Channel.
 */
public class DefaultChannel implements Channel {
  private String name;
  private String topic;
  /**
   * Not checked against the four SCOPE_TYPE constants; any char is kept.
   */
  private char scope;
  /**
   * Changed only through setAmountOfUsers; nothing here counts joins or parts, and any int is
   * stored.
   */
  private int amountOfUsers;
  private Timestamp creationTime;
  private ModeGroup modeGroup;
  private BanList banlist;
  private IRCServer ircServer;

  public DefaultChannel(String name, char scope, IRCServer ircServer) {
    this.name = name;
    this.scope = scope;
    this.ircServer = ircServer;
    // An empty string, not null, so getTopic returns "" until setTopic is called.
    topic = "";   // topic not known yet
    amountOfUsers = 0;
    modeGroup = new DefaultModeGroup();
    banlist = new DefaultBanList();
  }

  /**
   * @see be.torlenex.core.Channel#setScope
   */
  public void setScope(char scope) {
    this.scope = scope;
  }

  /**
   * @see be.torlenex.core.Channel#setName
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @see be.torlenex.core.Channel#setTopic
   */
  public void setTopic(String topic) {
    this.topic = topic;
  }

  /**
   * @see be.torlenex.core.Channel#setCreationTime
   */
  public void setCreationTime(Timestamp creationTime) {
    this.creationTime = creationTime;
  }

  /**
   * @see be.torlenex.core.Channel#getScope
   */
  public char getScope() {
    return scope;
  }

  /**
   * @see be.torlenex.core.Channel#getName
   */
  public String getName() {
    return name;
  }

  /**
   * @see be.torlenex.core.Channel#getCreationTime
   */
  public Timestamp getCreationTime() {
    return creationTime;
  }

  /**
   * @see be.torlenex.core.Channel#getServer
   */
  public IRCServer getServer() {
    return ircServer;
  }

  /**
   * @see be.torlenex.core.Channel#setServer
   */
  public void setServer(IRCServer ircServer) {
    this.ircServer = ircServer;
  }

  /**
   * @see be.torlenex.core.Channel#getTopic
   */
  public String getTopic() {
    return topic;
  }

  /**
   * @see be.torlenex.core.Channel#getAmountOfUsers
   */
  public int getAmountOfUsers() {
    return amountOfUsers;
  }

  /**
   * @see be.torlenex.core.Channel#setAmountOfUsers
   */
  public void setAmountOfUsers(int amountOfUsers) {
    this.amountOfUsers = amountOfUsers;
  }

  /**
   * @see be.torlenex.core.Channel#setModeGroup
   */
  public void setModeGroup(ModeGroup modeGroup) {
    // Replaces the reference, so a ModeGroup fetched earlier through getModeGroup no longer
    // belongs to this channel.
    this.modeGroup = modeGroup;
  }

  /**
   * @see be.torlenex.core.Channel#getModeGroup
   */
  public ModeGroup getModeGroup() {
    return modeGroup;
  }

  /**
   * @see be.torlenex.core.Channel#getBanList
   */
  public BanList getBanList() {
    // Returns the live list, not a copy; adding a Ban to it changes this channel's bans.
    return banlist;
  }

  /**
   * @see be.torlenex.core.Channel#setBanList
   */
  public void setBanList(BanList banlist) {
    // Null is stored as given; later calls on getBanList's result would then fail.
    this.banlist = banlist;
  }
}
