/*
 * Defines the keywords of remote-control commands. RemoteClientBot.parseCommand compares the first
 * word of each message against them using case-sensitive equals, so a client must send them
 * exactly in these spellings.
 */
package remotecontrol;

public class Constants {

	public static final String RC_LOGIN = "login";
	public static final String RC_LOGOUT = "logout";
	/**
	 * "quit" ends the client's session, while RC_QUIT below is bound to "shutdown".
	 */
	public static final String RC_ENDSESSION = "quit";
	public static final String RC_CREATEACC = "create";
	public static final String RC_REMOVEACC = "remove";
	public static final String RC_CHANGEPW = "password";
	public static final String RC_LIVESTART = "live_start";
	public static final String RC_LIVESTOP = "live_stop";
	public static final String RC_STATUSTIMER = "live_statustimer";
	public static final String RC_NOSPAWNTIMER = "live_nospawntimer";
	public static final String RC_SHOWCONFIG = "show_config";
	public static final String RC_SETVALUE = "set_value";
	public static final String RC_BOTNICK = "bot_nick";
	public static final String RC_BOTJOIN = "bot_join";
	public static final String RC_BOTAUTH = "bot_auth";
	public static final String RC_BOTSAY = "bot_say";
	public static final String RC_ADJOIN = "ad_join";
	public static final String RC_ADLEAVE = "ad_leave";
	public static final String RC_ADTEXT = "ad_text";
	public static final String RC_ADTIMER = "ad_timer";
	public static final String RC_HELP = "help";
	public static final String RC_MAKEADMIN = "make_admin";
	public static final String RC_MAKEUSER = "make_user";
	public static final String RC_SHOWUSER = "show_user";
	public static final String RC_SHOWONLINEUSER = "show_onlineuser";
	public static final String RC_KILL = "kill";
	/**
	 * One keyword covers both kinds of ban. The parser chooses an IP ban or an id ban by checking
	 * for a dot.
	 */
	public static final String RC_BANIP = "ban";
	public static final String RC_QUIT = "shutdown";
}
