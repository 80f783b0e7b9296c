package be.torlenex.core;

/**
 * A <code>Queue</code> of <code>String</code> items.
 */
public interface Queue {
  /**
   * Holds only String items; clone returns an Object that callers must cast.
   */
  String push(String item);
  String pop();
  boolean isEmpty();
  Object clone();
}
