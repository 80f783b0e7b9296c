package be.torlenex.core;

/**
 * A <code>Timestamp</code> holds a point in time as seconds.
 */
public interface Timestamp extends Comparable {
  /**
   * Retrieve the seconds since Jan 1st 1970 of this <code>Timestamp</code>.
   */
  long getSeconds();
  /**
   * Set the seconds value of this <code>Timestamp</code>
   *@param seconds long value.
   */
  void setSeconds(long seconds);
  /**
   * Returns a <code>String</code> representing the Date formatted
   * accordingly to the <code>format</code> parameter.<br/>
   */
  String getFormat(String format);
}
