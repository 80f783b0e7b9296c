package be.torlenex.core;

/**
 * A <code>BanList</code> represents a List of <code>Ban</code> objects.
 */
public interface BanList {
  /**
   * Adds a <code>Ban</code> to the list.
   *@param ban The <code>Ban</code> to be added to the list.
   */
  Ban addBan(Ban ban);
  /**
   * Removes the <code>Ban</code> from the list.
   *@param ban The <code>Ban</code> to be removed from the list.
   */
  Ban removeBan(Ban ban);
  /**
   * Retrieves the <code>Ban</code> based on the host.
   *@param host The parameter which identifies the <code>Ban</code> object that needs to
   * be returned.
   *@return The <code>Ban</code> object found or null in case
   * no <code>Ban</code> for this host is an element of the list.
   *@see BanList#banExists
   */
  Ban getBanByHost(String host);
  /**
   * Returns a fresh <code>Ban</code> array of this list.
   */
  Ban[] toArray();
  /**
   * Checks if a <code>Ban</code> for this host exists in the list.
   *@return true if a <code>Ban</code> for the argument is contained in the list
   */
  boolean banExists(String host);
  /**
   * Returns the number of <code>Ban</code> objects in the list.
   */
  int getSize();
}
