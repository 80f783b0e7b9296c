/*
 * Holds the mutable state of one user: nickname, user name, host, full name, server,
 * joined-channel count and mode group. Plain getters and setters expose each value and store it
 * without checks.
 */
package be.torlenex.core.hive;

import be.torlenex.core.IRCServer;
import be.torlenex.core.ModeGroup;
import be.torlenex.core.User;

/**
 * This is a default implementation of the user interface.
 */
public class DefaultUser implements User {
    private ModeGroup modeGroup;
    private String nickname;
    private String username;
    private String host;
    private String fullName;
    private int amountOfJoinedChannels;
    private IRCServer ircServer;

    /**
     * Host and full name start as empty strings and the channel count at zero, so their getters
     * return non-null values until a setter passes null. Each user gets its own new
     * DefaultModeGroup.
     */
    public DefaultUser(String nickname, String username, IRCServer ircServer) {
        this.nickname = nickname;
        this.username = username;
        this.ircServer = ircServer;
        this.host = "";
        this.fullName = "";
        this.amountOfJoinedChannels = 0;
        modeGroup = new DefaultModeGroup();
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getUserName() {
        return this.username;
    }

    public IRCServer getServer() {
        return this.ircServer;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setServer(IRCServer ircServer) {
        this.ircServer = ircServer;
    }

    public String getHost() {
        return this.host;
    }

    /**
     * Returns only the nickname, so a renamed user prints under its new nickname.
     */
    public String toString() {
        return this.nickname;
    }

    /**
     * The count is replaced, not incremented, so callers track joins and parts themselves and pass
     * in the new total.
     */
    public void setAmountOfJoinedChannels(int amountChannels) {
        this.amountOfJoinedChannels = amountChannels;
    }

    public int getAmountOfJoinedChannels() {
        return this.amountOfJoinedChannels;
    }

    public ModeGroup getModeGroup() {
        return modeGroup;
    }

    public void setModeGroup(ModeGroup group) {
        this.modeGroup = group;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
