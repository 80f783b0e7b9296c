/*
 * Holds one ban as three mutable fields: who set it, the banned host and when. The constructor
 * fills them and each setter replaces one; nothing is checked, so null values are stored as given.
 */
package be.torlenex.core.hive;

import be.torlenex.core.Ban;
import be.torlenex.core.Timestamp;

/**
 * The <code>DefaultBan</code> object is the implementation of the basic interface
 * <code>Ban</code>.
 */
public class DefaultBan implements Ban {
  private String activator;
  /**
   * DefaultBanList calls equalsIgnoreCase on this value for every stored ban, so it must not be
   * null once the ban is in such a list.
   */
  private String host;
  private Timestamp timestamp;

  public DefaultBan(String activator, String host, Timestamp timestamp) {
    this.activator = activator;
    this.host = host;
    this.timestamp = timestamp;
  }

  public String getActivator() {
    return activator;
  }

  public String getHost() {
    return host;
  }

  public Timestamp getTimestamp() {
    return timestamp;
  }

  public void setActivator(String activator) {
    this.activator = activator;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public void setTimestamp(Timestamp timestamp) {
    this.timestamp = timestamp;
  }
}
