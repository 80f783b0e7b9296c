package be.torlenex.core;

/**
 * The <code>UserFactory</code> is used to create a new <code>User</code> object. 
 */
public interface UserFactory {
  /**
   * Returns a new User with this nickname and username on ircServer.
   */
  User createNewInstance(String nickname, String username, IRCServer ircServer);
}
