package be.torlenex.core;

/**
 * An <code>IgnoreList</code> holds the identifications that are ignored.
 */
public interface IgnoreList {
  /**
   * Adds the identification to the ignorelist.
   * The identification will be formatted by the implementation if needed.
   *@return The formatted identification if added or null if not.
   */
  String addIdentification(String identification);
  /**
   * Checks whether this identification is added to the ignorelist.
   *@return True if identification (formatted by the implementation) is added to the ignorelist, false if not.
   */
  boolean identificationExists(String identification);
  /**
   * Removes the identification from the ignorelist.
   * The identification will be formatted by the implementation if needed.
   *@return The formatted identification if removed or null if not.
   */
  String removeIdentification(String identification);
  /**
   * Checks if the identification is in the ignorelist.
   * The identification will be matched using the rules described in irc-draft document.
   */
  boolean identificationIsIgnored(String identification);
}
