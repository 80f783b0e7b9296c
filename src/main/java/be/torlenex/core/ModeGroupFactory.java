package be.torlenex.core;

/**
 * The <code>ModeGroupFactory</code> is used to create a new <code>ModeGroup</code> object. 
 */
public interface ModeGroupFactory {
  /**
   * Returns a new ModeGroup object.
   */
  ModeGroup createNewInstance();
}
