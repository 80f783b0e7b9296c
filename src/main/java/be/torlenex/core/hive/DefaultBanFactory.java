package be.torlenex.core.hive;

import be.torlenex.core.Ban;
import be.torlenex.core.BanFactory;
import be.torlenex.core.Timestamp;

/**
 * A factory to create standard implementation of <code>Ban</code>.
 */
public class DefaultBanFactory implements BanFactory {
  /**
   * Returns a new DefaultBan holding the given activator, host and timestamp.
   */
  public Ban createNewInstance(String activator, String host, Timestamp timestamp) {
    return new DefaultBan(activator, host, timestamp);
  }
}
