package be.torlenex.core.hive;

import be.torlenex.core.Ban;
import be.torlenex.core.BanList;

import java.util.ArrayList;

/**
 * The <code>DefaultBanList</code> represents the basic implementation
 * of <code>BanList</code>. It should be used when no other
 * implementation is available.
 */
public class DefaultBanList implements BanList {
  /**
   * Holds Ban objects in insertion order; no two share a host when compared ignoring case.
   */
  private ArrayList list;

  /**
   * Creates a DefaultBanList object.
   */
  public DefaultBanList() {
    list = new ArrayList();
  }

  /**
   * Returns the number of Ban objects in the list.
   *@return Number of Ban objects in the list.
   */
  public int getSize() {
    return list.size();
  }

  /**
   * Returns a fresh array representation of the list.
   *@return An array-object containing all Ban objects in the BanList object.
   */
  public Ban[] toArray() {
    // A new array on each call, so changing it does not affect the list.
    Ban[] bans = new Ban[list.size()];
    for (int i = 0; i < list.size(); i++) {
      bans[i] = (Ban)list.get(i);
    }
    return bans;
  }

  /**
   * Adds a <code>Ban</code> to this list.
   *@param ban Ban object to add to the list.
   *@return The Ban object that has been added to this list, null if it has not been
   * added, for example when the banmask is already contained in the list.
   *@see DefaultBanList#banExists
   */
  public Ban addBan(Ban ban) {
    // A second Ban for the same host, such as "Foo" after "foo", is rejected and null is returned.
    if (!banExists(ban.getHost())) {
      list.add(ban);
      return ban;
    }
    return null;
  }

  /**
   * Removes the <code>Ban</code> from the list.
   *@param ban Ban to remove.
   *@return The Ban object if a ban for its host exists, null if not.
   */
  public Ban removeBan(Ban ban) {
    if (banExists(ban.getHost())) {
      // Removes the stored Ban with a matching host, which may be a different object; the argument
      // is what gets returned.
      list.remove(getBanByHost(ban.getHost()));
      return ban;
    }
    return null;
  }

  /**
   * Checks if a host is banned on this ban list.
   *@param host The host to check.
   *@return true if a ban object for this host exists.
   */
  public boolean banExists(String host) {
    int i = 0;
    // Linear scan that stops at the first host equal ignoring case; every stored host must be
    // non-null.
    while ((i < list.size()) && !((Ban)list.get(i)).getHost().equalsIgnoreCase(host))
      i++;
    return (i < list.size());
  }

  /**
   * Retrieves the ban object for this host.
   *@param host The host identifying the Ban.
   *@return The Ban object found or null in case no ban for this host exists.
   */
  public Ban getBanByHost(String host) {
    int i = 0;
    while ((i < list.size()) && !((Ban)list.get(i)).getHost().equalsIgnoreCase(host))
      i++;
    if (i < list.size())
      return (Ban)list.get(i);
    return null;
  }
}
