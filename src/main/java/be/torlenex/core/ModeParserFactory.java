package be.torlenex.core;

/**
 * The <code>ModeParserFactory</code> is used to create a new <code>ModeParser</code> object.
 */
public interface ModeParserFactory {
  /**
   * Returns a new ModeParser for the given application.
   */
  ModeParser createNewInstance(IRCApplication application);
}
