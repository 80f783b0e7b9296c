package be.torlenex.core;

/**
 * A <code>ModeParser</code> will parse a correct mode message.
 * The ModeParser supports the experimental mode system as 
 * well as the RFC mode system.
 *<br/><br/>
 * Return values of ModeParser will be delivered in queues:
 *<ul>
 *  <li>queueArgModes: Contains the characters of the Modes that N E E D 
 *  an argument, for example mode +k</li>
 *  <li>queueNoArgModes: Contains the characters of the Modes that do NOT
 *  need an argument, for example mode +m</li>
 *  <li>queueArguments: Contains the arguments required by some Modes</li>
 *</ul>
 */
public interface ModeParser {
  /**
   * Parses the string modemessage and stores the different Modes and parameters 
   * described in the mode message. When a Mode is delivered by the IRCServer, 
   * it will contain as first parameter the channelname or the servername or 
   * username of the target. The target name is not relevant for the client.
   *@param modeMessage String containing a (correctly formated) mode message.
   */
  void parse(String modeMessage);
  /**
   * Returns the Queue containing the characters of the Modes that NEED an 
   * argument (>= 1).
   */
  Queue getQueueArgModes();
  /**
   * Returns the Queue containing the characters of the Modes that do NOT NEED an 
   * argument (ie. +m for moderated).
   */
  Queue getQueueNoArgModes();
  /**
   * Returns the Queue containing the arguments needed by some of the Modes. 
   * This Queue has as many items as the ArgModesQueue.
   */
  Queue getQueueArguments();
  /**
   * Returns the modemessage that was parsed.
   */
  String getSourceMessage();
}
