package be.torlenex.core;

/**
 * The <code>ChannelUserWire</code> represents the storage of a relation
 * between a <code>Channel</code> and a <code>User</code> object.
 */
public interface ChannelUserWire {
  /**
   * Returns the <code>Channel</code> object of this relation.
   */
  Channel getChannel();
  /**
   * Returns the <code>User</code> object of this relation.
   */
  User getUser();

  /**
   * Returns the nickname for display in a list; DefaultChannelUserWire prefixes @ for op,
   * otherwise + for voice, and never shows both.
   */
  String toString();
  /**
   * Return <code>true</code> if the user related to the Channel through this relation,
   * currently has @ operator status in the Channel.
   */
  boolean hasOp();
  /**
   * Return <code>true</code> if the user related to the Channel through this relation,
   * currently has + voice status in the Channel.
   */
  boolean hasVoice();
  /**
   * Set if the user is op of the channel.
   */
  void setOp(boolean op);
  /**
   * Set if the user has voice on the channel or not;
   */
  void setVoice(boolean voice);
}
