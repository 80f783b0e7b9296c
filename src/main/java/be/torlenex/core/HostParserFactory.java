package be.torlenex.core;

/**
 * The <code>HostParserFactory</code> is used to create a new <code>HostParser</code> object.
 */
public interface HostParserFactory {
  /**
   * Returns a new <code>HostParser</code> object.
   */
  HostParser createNewInstance(String hostMask);
}
