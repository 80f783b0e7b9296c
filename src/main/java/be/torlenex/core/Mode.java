package be.torlenex.core;

/**
 * Represents a <code>Mode</code> that is active on either a channel or a user.<br/>
 * Available operation modes:<br/>
 *  <li/>o  - give/take channel operator privileges;<br/>
 *  <li/>p  - private channel flag;<br/>
 *  <li/>s  - secret channel flag;<br/>
 *  <li/>i  - invite-only channel flag;<br/>
 *  <li/>t  - topic settable by channel operator only flag;<br/>
 *  <li/>n  - no messages to channel from clients on the outside;<br/>
 *  <li/>m  - moderated channel;<br/>
 *  <li/>l  - set the user limit to channel;<br/>
 *  <li/>b  - set a ban mask to keep users out;<br/>
 *  <li/>e  - set an exception mask to override a ban mask;<br/>
 *  <li/>v  - give/take the ability to speak on a moderated channel;<br/>
 *  <li/>k  - set a channel key (password).<br/>
 *  <li/>Available only with the experimental mode system:<br/>
 *  <li/>a  - anonymous channel flag;<br/>
 *  <li/>q  - quiet channel flag;<br/>
 *  <li/>r  - deletion of the channel when empty suspended flag;<br/>
 *  <li/>O - channel creator flag;<br/>
 *  <li/>I - set an invitation mask to automatically override the invite-only flag;<br/>
 *  <li/>&lt;a&gt;&lt;c&gt; where &lt;c&gt; is one of the flags mentioned above:<br/>
 *  prevent any change to the channel flag <c><br/>
 *<small>Think of these constants as MODES with certain 
 * characters. Because some modes need to have the same character (like channelmode 
 * operator 'o' and usermode operator 'o'), a Mode object is connected to a certain 
 * property so the same character can be used in a different context. The property is 
 * performed by a different implementation of this interface.<br/>
 * Note: this solution is not very user-friendly! A better solution is crugial to be 
 * more language independent. Another problem with this solution is that when 
 * used for channelmodes, an object could be instantiated which doesn't exist 
 * for channelmodes (exists for user- or servermodes). So be carefull when creating a 
 * new instance of <code>Mode</code>.</small>
 */
public interface Mode {
  /** Channel creator flag */
  final static char CHANNELCREATOR                               = 'O';
  /** Give/take channel operator privileges */
  final static char CHANNELOPERATOR                              = 'o';
  /** Give/take the ability to speak: '+v' */
  final static char CHANNELVOICE                                 = 'v';

  // More channel modes:
  /** Anonymous channel flag */
  final static char CHANNELANONYMOUS                             = 'a';
  /** Invite-only channel flag; '+i' */
  final static char CHANNELINVITEONLY                            = 'i';
  /** Moderated channel flag */
  final static char CHANNELMODERATED                             = 'm';
  /** No messages to channel from clients on the outside */
  final static char CHANNELNOOUTSIDEMSGS                         = 'n';
  /** quiet channel flag; '+q' */
  final static char CHANNELQUIET                                 = 'q';
  /** Private channel flag */
  final static char CHANNELPRIVATE                               = 'p';
  /** Secret channel flag */
  final static char CHANNELSECRET                                = 's';
  /** Deletion of the channel when empty suspended flag; '+r' */
  final static char CHANNELSERVERREOP                            = 'r';
  /** Topic settable by channel operator only flag */
  final static char CHANNELTOPICBYOPSONLY                        = 't';

  // Modes with optional argument:
  /** Set a channel key (password) */
  final static char CHANNELKEY                                   = 'k';
  /** Limit the number of users on the channel */
  final static char CHANNELUSERLIMIT                             = 'l';

  // Modes that accept lists:
  /** Ban a user from the channel; '+b' */
  final static char CHANNELBAN                                   = 'b';
  /** set an exception mask to override a ban mask; '+e' */
  final static char CHANNELEXCEPTION                             = 'e';
  /** set an invitation mask to automatically override the invite-only flag; '+I' */
  final static char CHANNELINVITATION                            = 'I';

  // prevent any change to the channel flag <c>
  // channel flags:
  //   a - anonymous channel flag;
  //   i - invite-only channel flag;
  //   m - moderated channel;
  //   n - no messages to channel from clients on the outside;
  //   q - quiet channel flag;
  //   p - private channel flag;
  //   s - secret channel flag;
  //   r - deletion of the channel when empty suspended (server-reop disabled);
  //   t - topic settable by channel operator only flag;
  //   k - set a channel key (password).

  // Usermodes:
  /** Removes user operator status. */
  final static char USERIRCOPERATOR                              = 'o';
  /** Receipt of wallops. */
  final static char USERWALLOPS                                  = 'w';
  /** User invisibility, a.k.a. cloaking. */
  final static char USERINVISIBLE                                = 'i';

  // prevent any change to the user flag <c>
  // user flags:
  //   i - user invisibility (cloaking);
  //   w - receipt of wallops;
  //   o - removes user operator status;
  //   s - special interest in server notices (server staff only).
  
  // Modechars:
  /** Character for activation a Mode (+O) */
  static final char ACTIVATEMODE                                 = '+';
  /** Character for deactivation a Mode (-O) */
  static final char DEACTIVATEMODE                               = '-';
  /**
   * Returns the mode represented by this <code>Mode</code>
   *@return A <code>char</code> identifying the mode of this <code>Mode</code>.
   */
  char getModeChar();
  /**
   * Returns the parameter of this <code>Mode</code>.
   *@return A <code>String</code> containing the mode parameter of this 
   * <code>Mode</code>, could be null.
   */
  String getParameter();
}
