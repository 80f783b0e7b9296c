package be.torlenex.core;

/**
 * The <code>User</code> object represents the unique identification
 * of a user by an IRC application.
 */
public interface User {
  /**
   * Returns the nickname of the user.
   */
  String getNickname();
  /**
   * Returns the user part of the user host.
   * Example will show the formatting (notice the ~):
   *   nickname!~username@127.0.0.1
   */
  String getUserName();
  /**
   * Returns the host part of the user host.
   * Example will show the formatting:
   *   nickname!~username@127.0.0.1
   */
  String getHost();
  /**
   * Returns the IRCServer on which this user is logged in.
   */
  IRCServer getServer();
  /**
   * Sets the nickname of the user.
   */
  void setNickname(String nickname);
  /**
   * Sets the username of the user.
   */
  void setUsername(String username);
  /**
   * Sets the host of the user.
   */
  void setHost(String host);
  /**
   * Sets the IRCServer on which this user is logged in.
   */
  void setServer(IRCServer ircServer);
  /**
   * Returns a String form of this user.
   */
  String toString();
  /**
   * Sets and returns the number of channels this user has joined; the value is stored as given,
   * and no membership relation is checked against it.
   */
  void setAmountOfJoinedChannels(int amountOfJoinedChannels);
  int getAmountOfJoinedChannels();
  /**
   * Returns the user modes group.
   */
  ModeGroup getModeGroup();
  /**
   * Sets the user modes group.
   */
  void setModeGroup(ModeGroup modeGroup);
  /**
   * Returns the real name of this user.
   */
  String getFullName();
  /**
   * Sets the fullname of the user.
   */
  void setFullName(String fullname);
}
