package be.torlenex.core;

/**
 * The <code>ModeFactory</code> is used to create a new <code>Mode</code> object.
 */
public interface ModeFactory {
  /**
   * Returns a new Mode for this mode character; parameter may be null.
   */
  Mode createNewInstance(char mode, String parameter);
}
