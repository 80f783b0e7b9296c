package be.torlenex.core;

/**
 * The <code>QueueFactory</code> is used to create a new <code>Queue</code> object.
 */
public interface QueueFactory {
  /**
   * Returns a new Queue object.
   */
  Queue createNewInstance();
}
