package be.torlenex.core;

/**
 * The <code>BanListFactory</code> is used to create a new <code>BanList</code> object.
 */
public interface BanListFactory {
  /**
   * Returns a new <code>BanList</code> object.
   */
  BanList createNewInstance();
}
