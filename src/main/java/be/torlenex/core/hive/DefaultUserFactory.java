package be.torlenex.core.hive;

import be.torlenex.core.IRCServer;
import be.torlenex.core.User;
import be.torlenex.core.UserFactory;

/**
 * This is the default implementation for user instance resolving.
 */
public class DefaultUserFactory implements UserFactory {
    /**
     * Creates a new instance of a user.
     * @param nickname the nickname of the user which will be created.
     * @param userName the user name of the user which will be created.
     * @param ircServer the irc server of the user
     * @return a new user instance
     */
    public User createNewInstance(String nickname, String userName, IRCServer ircServer) {
        // Every call builds a fresh DefaultUser; no lookup of an existing user with the same
        // nickname happens here.
        return new DefaultUser(nickname, userName, ircServer);
    }
}
