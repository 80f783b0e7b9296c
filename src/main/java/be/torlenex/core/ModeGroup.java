package be.torlenex.core;

/**
 * The <code>ModeGroup</code> represents an interface to
 * a list with <code>Mode</code> objects. 
 */
public interface ModeGroup {
  /**
   * Each Channel and each User holds its own ModeGroup.
   */
  String getModes();
  Mode getMode(char modeChar);
  Mode addMode(Mode mode);
  Mode removeMode(Mode mode);
  void clear();
  boolean contains(Mode mode);
  String toString();
}
