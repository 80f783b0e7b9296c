package be.torlenex.core;

/**
 * A <code>BanFactory</code> is used to create a <code>Ban</code> object.
 */
public interface BanFactory {
  /**
   * Returns a <code>Ban</code> object.
   */
  Ban createNewInstance(String activator, String host, Timestamp timestamp);
}
