package be.torlenex.core;

/**
 * The <code>MessageFilterFactory</code> is used to create a new <code>MessageFilter</code> object.
 */
public interface MessageFilterFactory {
  /**
   * Returns a new MessageFilter object.
   */
  MessageFilter createNewInstance();
}
