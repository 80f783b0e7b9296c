package be.torlenex.core;

/**
 * A <code>HostParser</code> splits host information into its nickname, username and host parts.
 */
public interface HostParser {
  /**
   * Returns the Nickname part of the host information given to the parser.
   *@return Returns the parsed Nickname.
   */
  String getNickname();
  /**
   * Returns the Hostpart of the host information given to the parser.
   *@return Returns the parsed Host.
   */
  String getHost();
  /**
   * Returns the Username part of the host information given to the parser.
   *@return Returns the parsed Username.
   */
  String getUserName();
  /**
   * Returns the userIdentification part of the host information given to the parser.
   *@return Returns the parsed User  Identification.
   */
  boolean isUserIdentification();
  /**
   * Combines Username and Host again, Nickname is not included!
   */
  String getHostMask();
}
