package be.torlenex.core;

/**
 * The <code>ServerMessageParserFactory</code> is used to create a new <code>ServerMessageParser</code> object.
 */
public interface ServerMessageParserFactory {
  /**
   * Returns a new ServerMessageParser object.
   */
  ServerMessageParser createNewInstance();
}
