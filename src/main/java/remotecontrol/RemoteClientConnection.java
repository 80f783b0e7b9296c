/*
 * Runs one remote-control session over a socket: it remembers which RemoteUser logged in and
 * answers canAccessCommand by letting the login command through always, and any other command only
 * for a logged-in user whose rights allow it. The on... command handlers act on the shared
 * RemoteServer reached through this.rs, which holds the user list, the connected peers, the IRC
 * connection and the live connection. Timer commands write a value into the global Config and then
 * restart the matching loop. The onUsage... methods print one usage line and, when asked, extra
 * explanation lines; onHelp shows either one of them in full or a short list of all commands.
 */
package remotecontrol;

import core.Config;

import irc.IRCConnection;

import java.net.Socket;
import java.net.UnknownHostException;

import live.LiveConnection;

import log.Log;

public class RemoteClientConnection extends RemoteClientBot
{
	/**
	 * Account of the current login; null before any login, after a failed login and after logout,
	 * so getUser can return null.
	 */
	private RemoteUser user;
	/**
	 * True only between a successful onLogin and the next onLogout; while it is true, user is
	 * non-null, which canAccessCommand depends on.
	 */
	private boolean isAuthed;

	/**
	 * The server passed here is what every handler below reaches through this.rs.
	 */
	public RemoteClientConnection(Socket s, RemoteServer rs)
	{
		super(s, rs);
	}

	/**
	 * Gives the logged-in account name, or null for a client that has not logged in;
	 * onShowOnlineUser prints a placeholder for that null.
	 */
	@Override
	public String getUser()
	{
		if ( this.user == null ) {
			return null;
		}
		return this.user.getName();
	}

	@Override
	protected boolean canAccessCommand(String command)
	{
		// Login must pass without authentication, or no client could ever log in.
		if ( command.equals(Constants.RC_LOGIN) ) {
			return true;
		} else if ( this.isAuthed ) {
			// A refused command gets its message here, so callers only need the boolean result.
			boolean allowed = this.user.getRights().hasRights(command);
			if ( !allowed ) {
				this.send("not allowed to use this command!");
			}
			return allowed;
		}
		// Any non-login command from a client that is not logged in is refused with a login
		// prompt.
		this.sendNotAuthedMessage();
		return false;
	}

	/**
	 * Accepts any int of zero or more and sends the reason on rejection, so callers just return;
	 * "-5" fails the sign check, "abc" or a value beyond the int range fails parseInt, and "0"
	 * passes, which the usage text treats as switching a timer off.
	 */
	private boolean isPositiveNumber(String number)
	{
		try {
			int num = Integer.parseInt(number);
			if ( num < 0 ) {
				this.send("Number has to be zero or greater (zero will deactivate the timer).");
				return false;
			}
			return true;
		} catch ( NumberFormatException ex ) {
			this.send("Only Numbers are allowed.");
		}
		return false;
	}

	private void sendNotAuthedMessage()
	{
		this.send("You are not authed. Login first!");
	}

	/**
	 * Colour from the Config key "color_value", turned into a String by concatenation, which
	 * starts each usage line; getInfoString does the same with "color_key" for the explanation
	 * lines.
	 */
	private String getUsageString()
	{
		return Config.getColor("color_value") + "";
	}

	private String getInfoString()
	{
		return Config.getColor("color_key") + "";
	}

	@Override
	public void onUsageLogin(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_LOGIN + " <user> <password>");
	}

	/**
	 * Most usage methods send the syntax line always and their explanation only when extended is
	 * true; onHelp passes true for a single command and false for the full list.
	 */
	@Override
	public void onUsageLogout(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_LOGOUT);
		if ( extended ) {
			this.send(getInfoString() + ": will logout the current user without closing the connection");
		}
	}

	@Override
	public void onUsageAdJoin(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_ADJOIN + " <channel> <password>");
		if ( extended ) {
			this.send(getInfoString() + ": the bot will join a new advertisment channel");
		}
	}

	@Override
	public void onUsageAdLeave(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_ADLEAVE + " <channel>");
		if ( extended ) {
			this.send(getInfoString() + ": the bot will leave the advertisment channel");
		}
	}

	@Override
	public void onUsageAdText(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_ADTEXT + " <text>");
		if ( extended ) {
			this.send(getInfoString() + ": a new advertisment message will be set");
			this.send("note: colored messages cannot be send to channels which doesn't allow it");
		}
	}

	@Override
	public void onUsageAdTimer(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_ADTIMER + " <value>");
		if ( extended ) {
			this.send(getInfoString() + ": will update the invervall value of the timer");
			this.send("note: if you set a new timer it could take a while until the next advertisment message appears");
		}
	}

	@Override
	public void onUsageBanIp(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_BANIP + " <id/ip>");
		if ( extended ) {
			this.send(getInfoString() + ": will ban and kick the clients which have the specified id or ip");
		}
	}

	@Override
	public void onUsageBotAuth(boolean extended)
	{
		// Calling with no parameters keeps the stored settings, as onBotAuth checks by all three
		// arguments being null.
		this.send(getUsageString() + ": ." + Constants.RC_BOTAUTH + " <username> <password> <network>");
		if ( extended ) {
			this.send(getInfoString() + ": will auth the bot with the new settings. network: 1=quakenet, 2=gamesnet; 3=gamesurge");
			this.send("note: if you only wanna reauth the bot, you dont need any parameters");
		}
	}

	@Override
	public void onUsageBotJoin(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_BOTJOIN + " <channel> <password>");
		if ( extended ) {
			this.send(getInfoString() + ": will join a new broadcast channel and leave the old one");
		}
	}

	@Override
	public void onUsageBotNick(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_BOTNICK + " <nickname>");
		if ( extended ) {
			this.send(getInfoString() + ": will try to change the nick of the bot");
		}
	}

	@Override
	public void onUsageBotSay(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_BOTSAY + " <text>");
		if ( extended ) {
			this.send(getInfoString() + ": will send the text to the broadcast channel");
		}
	}

	@Override
	public void onUsageChangePassword(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_CHANGEPW + " <password>");
		if ( extended ) {
			this.send(getInfoString() + ": will change the password of the user");
		}
	}

	@Override
	public void onUsageCreateAccount(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_CREATEACC + " <username> <password>");
		if ( extended ) {
			this.send(getInfoString() + ": will create a new account with USER rights");
		}
	}

	@Override
	public void onUsageEndSession(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_ENDSESSION);
		if ( extended ) {
			this.send(getInfoString() + ": will close the current connection with the remote server");
		}
	}

	@Override
	public void onUsageHelp(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_HELP + " <command>");
	}

	@Override
	public void onUsageKill(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_KILL + "");
		if ( extended ) {
			this.send(getInfoString() + ": will kill the connection with the specified id");
		}
	}

	@Override
	public void onUsageLiveStart(boolean extended)
	{
		// Parameters are optional as a group; onLiveStart reconnects with stored settings when
		// none are given.
		this.send(getUsageString() + ": ." + Constants.RC_LIVESTART + " <server> <port> <password>");
		if ( extended ) {
			this.send(getInfoString() + ": will connect to the live server and start the broadcast");
			this.send("note: if you dont specify any parameter, the bot is using the old settings");
		}
	}

	@Override
	public void onUsageLiveStop(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_LIVESTOP);
		if ( extended ) {
			this.send(getInfoString() + ": will stop the current broadcast");
		}
	}

	@Override
	public void onUsageMakeAdmin(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_MAKEADMIN + " <username>");
		if ( extended ) {
			this.send(getInfoString() + ": will grant this user ADMIN status");
		}
	}

	@Override
	public void onUsageMakeUser(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_MAKEUSER + " <username>");
		if ( extended ) {
			this.send(getInfoString() + ": will grant this user USER status");
		}
	}

	@Override
	public void onUsageNoSpawnTimer(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_NOSPAWNTIMER + " <value>");
		if ( extended ) {
			this.send(getInfoString() + ": will update the invervall value of the timer");
		}
	}

	@Override
	public void onUsageRemoveAccount(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_REMOVEACC + " <username>");
		if ( extended ) {
			this.send(getInfoString() + ": will remove the user with the specified username");
		}
	}

	@Override
	public void onUsageSetValue(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_SETVALUE + " <key> <value>");
		if ( extended ) {
			this.send(getInfoString() + ": will set a new value for the specified key");
		}
	}

	@Override
	public void onUsageShowConfig(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_SHOWCONFIG);
		if ( extended ) {
			this.send(getInfoString() + ": will show you the whole config");
		}
	}

	@Override
	public void onUsageShowOnlineUser(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_SHOWONLINEUSER);
		if ( extended ) {
			this.send(getInfoString() + ": will show you all the connections to the remote server");
		}
	}

	@Override
	public void onUsageShowUser(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_SHOWUSER);
		if ( extended ) {
			this.send(getInfoString() + ": will show you all user");
		}
	}

	@Override
	public void onUsageStatusTimer(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_STATUSTIMER + " <value>");
		if ( extended ) {
			this.send(getInfoString() + ": will update the invervall value of the timer");
		}
	}

	@Override
	public void onUsageQuit(boolean extended)
	{
		this.send(getUsageString() + ": ." + Constants.RC_QUIT);
		if ( extended ) {
			this.send(getInfoString() + ": will shutdown the bf2`ircbot");
		}
	}

	@Override
	public void onConnect()
	{
		// Two blank lines go out before the greeting and one after it.
		this.send("");
		this.send("\n");
		this.send("Welcome to the bf2`ircbot remote control system.");
		this.send("");
	}

	@Override
	public void onLogin(String name, String password)
	{
		// Refusing here keeps a second login from replacing the current account without a logout.
		if ( this.isAuthed ) {
			this.send("You are already logged in! Logout first.");
			return;
		}
		// The looked-up account is stored before the password check; the block at the end resets
		// it to null if the check did not succeed, so a failed attempt leaves no account behind.
		this.user = this.rs.getUserList().getUser(name);
		if ( this.user != null ) {
			if ( this.user.checkPassword(password) ) {
				this.isAuthed = true;
				this.send("Login successful");
				// The count is raised on each successful login, so a count of 1 or less afterwards
				// means a first login: a new account starting at 0 reaches 1 and gets the warning,
				// and its second login reaches 2 and does not.
				this.user.incrementLoginCount();
				if ( this.user.getLoginCount() <= 1 ) {
					this.send("Your current password is not save. Please change it by using \".password\"");
					this.send("");
					this.send("");
				}
			}
		}
		if ( !this.isAuthed ) {
			this.user = null;
			this.send("Login failed!");
		}
	}

	@Override
	public void onLogout()
	{
		// Clearing both fields makes canAccessCommand treat the client as not logged in again
		// while the socket stays open.
		this.isAuthed = false;
		this.user = null;
		this.send("Logged out!");
	}

	@Override
	public void onAdJoin(String channel, String key)
	{
		// The reply confirms that the request was passed to the IRC advertisement handler, not
		// that the join succeeded.
		this.rs.getIRCConnection().getIRCAdvertisment().addAdChannel(channel, key);
		this.send("joining Advertisment Channel \"" + channel + "\"");
	}

	@Override
	public void onAdLeave(String channel)
	{
		this.rs.getIRCConnection().getIRCAdvertisment().partAdChannel(channel);
		this.send("parting Advertisment Channel \"" + channel + "\"");
	}

	@Override
	public void onAdText(String text)
	{
		this.rs.getIRCConnection().getIRCAdvertisment().setAdString(text);
		this.send("changed Advertisment Text to \"" + text + "\"");
	}

	@Override
	public void onAdTimer(String interval)
	{
		// A rejected value has already been reported by isPositiveNumber, so nothing else is sent.
		if ( !this.isPositiveNumber(interval) ) {
			return;
		}
		// The interval is stored as text under "irc_ad_timer" and the advertisement thread
		// restarted after it; the usage text warns that the next message may come later than
		// expected.
		Config.setConfig("irc_ad_timer", interval);
		this.rs.getIRCConnection().restart_IRCAdvertismentThread();
		this.send("changed Advertisment Timer to \"" + interval + "\"");
	}

	@Override
	public void onBan(String id)
	{
		// The id is a connection id as shown by onShowOnlineUser, not a user name.
		if ( !this.isPositiveNumber(id) ) {
			return;
		}
		try {
			int numericId = Integer.parseInt(id);
			// Only the first peer with the id is handled: its IP goes to the ban list and then
			// onKill, which validates and searches again, disconnects it. For id "3", the peer
			// whose getId is 3 is banned by IP and then dropped.
			for ( RemoteClientProtocol rc : this.rs.getPeers() ) {

				if ( rc.getId() == numericId )
				{
					this.onBanIp(rc.getIP());
					this.onKill(id);
					return;
				}
			}
			this.send("Could not find any Connection with this ID");
		} catch ( Exception ex ) {
		}
	}

	@Override
	public void onBanIp(String ip)
	{
		// The text is added to the ban list as given, without being checked as an IP; onBan passes
		// a peer's reported IP.
		this.rs.getUserList().addBan(ip);
		this.send("added ip \"" + ip + "\" to banlist");
	}

	@Override
	public void onBotAuth(String username, String password, String network)
	{
		// Only when all three are null is this a reauth with the stored settings; any other call
		// overwrites all three auth keys in Config before auth() runs.
		if ( (username == null) && (password == null) && (network == null) ) {
			this.send("reauth ..");
		} else {
			this.send("authing ..");
			Config.setConfig("auth_network", network);
			Config.setConfig("auth_username", username);
			Config.setConfig("auth_password", password);
		}
		this.rs.getIRCConnection().auth();
	}

	@Override
	public void onBotJoin(String channel, String key)
	{
		// The reply only confirms the request; the IRC connection carries out the join.
		this.rs.getIRCConnection().joinNewBroadcastChannel(channel, key);
		this.send("joining Broadcast Channel \"" + channel + "\"");
	}

	@Override
	public void onBotNick(String nickname)
	{
		this.rs.getIRCConnection().changeNickname(nickname);
		this.send("changing nickname to \"" + nickname + "\"");
	}

	@Override
	public void onBotSay(String text)
	{
// Writes a trace line to standard output; the client receives no reply for this command.
System.out.println("onbot_say");
		this.rs.getIRCConnection().sendMessageToBroadcastChannel(text);
	}

	@Override
	public void onChangePassword(String password)
	{
		// Relies on user being set, which canAccessCommand ensures because only the login command
		// reaches a handler without a login.
		this.user.changePassword(password);
		this.send("changed password to \"" + password + "\"");
	}

	@Override
	public void onCreateAccount(String name, String password)
	{
		// New accounts always get USER level; the client gets no reply, and onMakeAdmin can raise
		// the level later.
		this.rs.getUserList().addUser(new RemoteUser(name, password, RemoteUserLevel.USER));
	}

	@Override
	public void onEndSession()
	{
		// The notice is sent before disconnect so the client still receives it.
		this.send("closing connection ...");
		this.disconnect();
	}

	@Override
	public void onHelp(String command)
	{
		// Compares the argument with each command name; a null command would throw here, and any
		// string that matches none falls to the full list.
		if ( command.equals(Constants.RC_LOGIN) ) {
			this.onUsageLogin(true);
		} else if ( command.equals(Constants.RC_ADJOIN) ) {
			this.onUsageAdJoin(true);
		} else if ( command.equals(Constants.RC_ADLEAVE) ) {
			this.onUsageAdLeave(true);
		} else if ( command.equals(Constants.RC_ADTEXT) ) {
			this.onUsageAdText(true);
		} else if ( command.equals(Constants.RC_ADTIMER) ) {
			this.onUsageAdTimer(true);
		} else if ( command.equals(Constants.RC_BOTAUTH) ) {
			this.onUsageBotAuth(true);
		} else if ( command.equals(Constants.RC_BOTJOIN) ) {
			this.onUsageBotJoin(true);
		} else if ( command.equals(Constants.RC_BOTNICK) ) {
			this.onUsageBotNick(true);
		} else if ( command.equals(Constants.RC_BOTSAY) ) {
			this.onUsageBotSay(true);
		} else if ( command.equals(Constants.RC_CHANGEPW) ) {
			this.onUsageChangePassword(true);
		} else if ( command.equals(Constants.RC_CREATEACC) ) {
			this.onUsageCreateAccount(true);
		} else if ( command.equals(Constants.RC_ENDSESSION) ) {
			this.onUsageEndSession(true);
		} else if ( command.equals(Constants.RC_HELP) ) {
			this.onUsageHelp(true);
		} else if ( command.equals(Constants.RC_LIVESTART) ) {
			this.onUsageLiveStart(true);
		} else if ( command.equals(Constants.RC_LIVESTOP) ) {
			this.onUsageLiveStop(true);
		} else if ( command.equals(Constants.RC_LOGOUT) ) {
			this.onUsageLogout(true);
		} else if ( command.equals(Constants.RC_MAKEADMIN) ) {
			this.onUsageMakeAdmin(true);
		} else if ( command.equals(Constants.RC_MAKEUSER) ) {
			this.onUsageMakeUser(true);
		} else if ( command.equals(Constants.RC_NOSPAWNTIMER) ) {
			this.onUsageNoSpawnTimer(true);
		} else if ( command.equals(Constants.RC_REMOVEACC) ) {
			this.onUsageRemoveAccount(true);
		} else if ( command.equals(Constants.RC_SETVALUE) ) {
			this.onUsageSetValue(true);
		} else if ( command.equals(Constants.RC_SHOWCONFIG) ) {
			this.onUsageShowConfig(true);
		} else if ( command.equals(Constants.RC_STATUSTIMER) ) {
			this.onUsageStatusTimer(true);
		} else if ( command.equals(Constants.RC_QUIT) ) {
			this.onUsageQuit(true);
		} else if ( command.equals(Constants.RC_BANIP) ) {
			this.onUsageBanIp(true);
		} else if ( command.equals(Constants.RC_KILL) ) {
			this.onUsageKill(true);
		} else if ( command.equals(Constants.RC_SHOWONLINEUSER) ) {
			this.onUsageShowOnlineUser(true);
		} else if ( command.equals(Constants.RC_SHOWUSER) ) {
			this.onUsageShowUser(true);
		} else {
			// The full list pairs each command name, in key colour, with its short usage line from
			// the matching onUsage method called with extended false.
			this.send("This is the help system of the bf2`ircbot remote control system.");
			this.send("\nCommands:\n" + "=================\n");
			this.send(Config.getColor("color_key") + " ." + Constants.RC_ADJOIN);
			this.onUsageAdJoin(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_ADLEAVE);
			this.onUsageAdLeave(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_ADTEXT);
			this.onUsageAdText(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_ADTIMER);
			this.onUsageAdTimer(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_BANIP);
			this.onUsageBanIp(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_BOTAUTH);
			this.onUsageBotAuth(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_BOTJOIN);
			this.onUsageBotJoin(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_BOTNICK);
			this.onUsageBotNick(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_BOTSAY);
			this.onUsageBotSay(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_CHANGEPW);
			this.onUsageChangePassword(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_CREATEACC);
			this.onUsageCreateAccount(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_ENDSESSION);
			this.onUsageEndSession(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_HELP);
			this.onUsageHelp(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_KILL);
			this.onUsageKill(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_LIVESTART);
			this.onUsageLiveStart(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_LIVESTOP);
			this.onUsageLiveStop(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_LOGIN);
			this.onUsageLogin(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_LOGOUT);
			this.onUsageLogout(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_MAKEADMIN);
			this.onUsageMakeAdmin(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_MAKEUSER);
			this.onUsageMakeUser(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_NOSPAWNTIMER);
			this.onUsageNoSpawnTimer(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_QUIT);
			this.onUsageQuit(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_REMOVEACC);
			this.onUsageRemoveAccount(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_SETVALUE);
			this.onUsageSetValue(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_SHOWCONFIG);
			this.onUsageShowConfig(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_SHOWONLINEUSER);
			this.onUsageShowOnlineUser(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_SHOWUSER);
			this.onUsageShowUser(false);
			this.send(Config.getColor("color_key") + " ." + Constants.RC_STATUSTIMER);
			this.onUsageStatusTimer(false);
			this.send("");
		}
	}

	@Override
	public void onKill(String id)
	{
		// Like onBan, the argument must be a non-negative connection id.
		if ( !this.isPositiveNumber(id) ) {
			return;
		}
		try {
			int numericId = Integer.parseInt(id);
			for ( RemoteClientProtocol rc : this.rs.getPeers() ) {

				if ( rc.getId() == numericId ) {
					// The target is told before it is disconnected so the notice can still reach
					// it; the search stops at the first match.
					rc.send("connection killed by an admin!");
					rc.disconnect();
					this.send("connection killed");
					return;
				}
			}
			this.send("Could not find any Connection with this ID");
		} catch ( Exception ex ) {
			// Errors during the search or disconnect are written to the log, not sent to the
			// client.
			Log.writeError(ex);
		}
	}

	@Override
	public void onLiveStart(String server, String port, String password)
	{
		try {
			LiveConnection liveConnection = this.rs.getLiveConnection();
			// The port is checked only when one is given; a rejected port ends the command before
			// any existing connection is dropped.
			if ( (port != null) && !this.isPositiveNumber(port) ) {
				return;
			}
			// An existing live connection is dropped first so that connect never runs on an open
			// one.
			if ( liveConnection.isConnected() ) {
				liveConnection.disconnect();
			}
			// With no arguments at all the stored settings are used; otherwise the port is parsed,
			// and a server given without a port makes parseInt throw a NumberFormatException that
			// the general handler below reports.
			if ( (server == null) && (port == null) && (password == null) )
			{
				liveConnection.connect();
			} else {
				int portNumber = Integer.parseInt(port);
				liveConnection.connect(server, portNumber, password);
			}
			this.send("starting broadcast ..");
		} catch ( UnknownHostException uhe ) {
			this.send("host is unknown: " + uhe.getMessage());
		} catch ( Exception ex ) {
			this.send("an error occured: " + ex.getMessage());
			Log.writeError(ex);
		}
	}

	@Override
	public void onLiveStop()
	{
		// The reply only confirms the stop request.
		this.rs.getLiveConnection().stop();
		this.send("stopping broadcast ..");
	}

	@Override
	public void onMakeAdmin(String user)
	{
		RemoteUser u = this.rs.getUserList().getUser(user);
		// An unknown name is reported; a successful change sends no reply, and the same holds for
		// onMakeUser.
		if ( u == null ) {
			this.send("user \"" + user + "\" does not exist");
			return;
		}
		u.setAdmin();
	}

	@Override
	public void onMakeUser(String user)
	{
		RemoteUser u = this.rs.getUserList().getUser(user);
		if ( u == null ) {
			this.send("user \"" + user + "\" does not exist");
			return;
		}
		u.setUser();
	}

	@Override
	public void onNoSpawnTimer(String interval)
	{
		// Same pattern as onAdTimer, with the key "live_nospawn_timer" and the live connection's
		// no-spawn loop.
		if ( !this.isPositiveNumber(interval) ) {
			return;
		}
		Config.setConfig("live_nospawn_timer", interval);
		this.rs.getLiveConnection().restart_nospawnloop();
		this.send("changed NoSpawn Timer to \"" + interval + "\"");
	}

	@Override
	public void onRemoveAccount(String user)
	{
		// The account named "admin" is refused without any reply.
		if ( user.equals("admin") ) {
			return;
		}
		// The boolean from removeUser alone decides which message the client sees.
		boolean success = this.rs.getUserList().removeUser(user);
		if ( !success ) {
			this.send("could't no remove user \"" + user + "\". maybe the account does not exist!");
		} else {
			this.send("successfully removed account with username \"" + user + "\"");
		}
	}

	@Override
	public void onSetValue(String key, String value)
	{
		// Only keys already in Config can be changed, so this command cannot create new entries;
		// the value is stored without checks.
		if ( !Config.contains(key) ) {
			this.send("an entry \"" + key + "\" not found!");
		} else {
			Config.setConfig(key, value);
			this.send("config successfully changed.");
		}
	}

	@Override
	public void onShowConfig()
	{
		// Sends one "key = value" line per key, in the iteration order of the map Config returns.
		for ( String key : Config.getConfig().keySet() ) {
			this.send(key + " = " + Config.getConfig(key));
		}
	}

	@Override
	public void onShowOnlineUser()
	{
		// One line per peer: its connection id, account name or a placeholder for a peer not
		// logged in, connected time as formatted by getConnectedTime, and its IP.
		for ( RemoteClientProtocol rc : this.rs.getPeers() ) {
			String username = rc.getUser();
			if ( username == null ) {
				username = "# unknown #";
			}

			this.send("" + rc.getId() + " - " + "user: " + username + " - " + "connected: " + this.getConnectedTime(rc.connectedAt()) + "" + rc.getIP());
		}
	}

	@Override
	public void onShowUser()
	{
		// The level is shown by its enum constant name, next to the login count used by onLogin's
		// first-login warning.
		for ( RemoteUser u : this.rs.getUserList().getUserList() ) {
			this.send("name: " + u.getName() + " - " + "rights: " + u.getUserLevel().name() + " - " + "logins: " + u.getLoginCount());
		}
	}

	@Override
	public void onStatusTimer(String interval)
	{
		// Same pattern with the key "live_ticketstatus_timer" and the ticket loop; no confirmation
		// is sent.
		if ( !this.isPositiveNumber(interval) ) {
			return;
		}
		Config.setConfig("live_ticketstatus_timer", interval);
		this.rs.getLiveConnection().restart_ticketloop();
	}

	@Override
	public void onQuit()
	{
		this.send("shutting down bf2`ircbot...");
		IRCConnection ircConnection = this.rs.getIRCConnection();
		LiveConnection liveConnection = this.rs.getLiveConnection();
		// The live connection is closed before the IRC connection, each only if connected, and the
		// remote server is stopped last.
		if ( liveConnection.isConnected() ) {
			liveConnection.disconnect();
		}
		if ( ircConnection.isConnected() ) {
			ircConnection.disconnect();
		}
		this.rs.stopServer();
		// Pauses 700 ms before System.exit(0) ends the whole process; an interrupt only shortens
		// the pause.
		try {
			Thread.sleep(700);
		} catch ( InterruptedException ex ) {
		}
		System.exit(0);
	}
}
