package be.torlenex.core;

/**
 * A <code>Ban</code> represents a ban for a channel.
 */
public interface Ban {
  /**
   * Returns the activator of this <code>Ban</code>. The activator represents a User.
   */
  String getActivator();
  /**
   * Sets the activator of this <code>Ban</code>.
   *@param activator <code>String</code> containing a possibly valid activator.
   */ 
  void setActivator(String activator);
  /**
   * Returns the host of this <code>Ban</code>. The host represents the User who is excluded 
   * from the channel when not registered AND identified.
   */
  String getHost();
  /** 
   * Sets the host of this <code>Ban</code>.
   */
  void setHost(String host);
  /**
   * Returns the Timestamp of this <code>Ban</code>.
   */
  Timestamp getTimestamp();
  /**
   * Sets the Timestamp for this <code>Ban</code>.
   */
  void setTimestamp(Timestamp timestamp);
}
