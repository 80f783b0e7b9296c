package be.torlenex.core.hive;

import be.torlenex.core.BanList;
import be.torlenex.core.BanListFactory;

/**
 * A factory to create standard implementation of <code>BanList</code>.
 */
public class DefaultBanListFactory implements BanListFactory {
  /**
   * Returns a new, empty DefaultBanList.
   */
  public BanList createNewInstance() {
    return new DefaultBanList();
  }
}
