package be.torlenex.core;

/**
 * A <code>TimestampFactory</code> is used to create a new <code>Timestamp</code> object.
 */
public interface TimestampFactory {
  /**
   * Returns a new <code>Timestamp</code> object.
   */
  Timestamp createNewInstance(long seconds);
}
