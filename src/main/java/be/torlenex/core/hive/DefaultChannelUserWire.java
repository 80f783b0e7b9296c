package be.torlenex.core.hive;

import be.torlenex.core.Channel;
import be.torlenex.core.ChannelUserWire;
import be.torlenex.core.User;

/**
 * The <code>DefaultChannelUserWire</code> represents the standard library implementation
 * of a channeluserwire object.
 */
public class DefaultChannelUserWire implements ChannelUserWire {
  private Channel channel;
  private User user;
  /**
   * Both flags start false, so a new wire has neither op nor voice.
   */
  private boolean opStatus;
  private boolean voiceStatus;

  /**
   * Creates a new <code>ChannelUserWire</code> object for the <code>Channel</code>
   * and <code>User</code> delivered as argument.
   */
  public DefaultChannelUserWire(Channel channel, User user) {
    // Channel and user are fixed for the life of the wire; only op and voice can change.
    this.channel = channel;
    this.user = user;
  }

  /**
   * Returns the <code>Channel</code> object of this relation.
   */
  public Channel getChannel() {
    return channel;
  }

  /**
   * Returns the <code>User</code> object of this relation.
   */
  public User getUser() {
    return user;
  }

  /**
   * Returns a String with the User object nickname and + or &#64; operator status,
   * suitable for displaying in a list.
   */
  public String toString() {
    String nickname = user.getNickname();
    // Op takes precedence: with both flags set the result is "@nick", never "+nick".
    if (hasOp())
      nickname = "@" + nickname;
    else if (hasVoice())
      nickname = "+" + nickname;
    return nickname;
  }
  /**
   * Return <code>true</code> if the user related to the Channel through this relation,
   * currently has &#64; operator status in the Channel.
   */
  public boolean hasOp() {
    return opStatus;
  }
  /**
   * Return <code>true</code> if the user related to the Channel through this relation,
   * currently has + voice status in the Channel.
   */
  public boolean hasVoice() {
    return voiceStatus;
  }
  /**
   * Set if the user is op of the channel.
   */
  public void setOp(boolean op) {
    opStatus = op;
  }
  /**
   * Set if the user has voice on the channel or not;
   */
  public void setVoice(boolean voice) {
    voiceStatus = voice;
  }
}
