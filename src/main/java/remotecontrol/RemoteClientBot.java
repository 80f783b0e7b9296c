/*
 * Handles text commands from a bot client on the remote-control server. parseCommand splits off
 * the first word as the command, checks it with canAccessCommand (always true here) and dispatches
 * to a matching parse method. Each parse method validates its arguments and calls either a usage
 * hook with false or an event hook with the parsed values. Every hook here is empty, so a subclass
 * must override them to answer or act. Only an unrecognised command gets a reply from this class.
 */
package remotecontrol;

import java.net.Socket;
import java.util.StringTokenizer;

public class RemoteClientBot extends RemoteClientProtocol
{
    public RemoteClientBot (Socket socket, RemoteServer rs)
    {
        super (socket, rs);
    }

    /**
     * A bot session has no account name, so null is returned.
     */
    @Override
    public String getUser ()
    {
        return null;
    }

    protected boolean canAccessCommand (String command)
    {
        // bots have full access to the server
	    return true;
    }

	@Override
	protected void parseCommand (String message)
	{
		String command;
		// Splits at the first space only. Example: "bot_join #chan key" gives command "bot_join"
		// and argument "#chan key".
		int pos = message.indexOf(" ");

		// extract command name from message
		if (pos == -1)
		{
			// Without a space, the whole message is the command and the argument is empty, so
			// parsers that need an argument call their usage hook.
			command = message;
			message = "";
		}
		else
		{
			command = message.substring(0, pos);
			// The rest is passed on unchanged, spaces included. "ad_leave " still yields "" and
			// triggers the usage hook.
			message = message.substring(pos + 1);
		}

		// let it die if client isn't allowed to access that command
		if (!canAccessCommand(command))
			return;

		// commands which clients sent to the daemon
		if (command.equals(Constants.RC_LOGIN))
			parseLogin(message);
		else if (command.equals(Constants.RC_LOGOUT))
			parseLogout(message);
		else if (command.equals(Constants.RC_ADJOIN))
			parseAdJoin(message);
		else if (command.equals(Constants.RC_ADLEAVE))
			parseAdLeave(message);
		else if (command.equals(Constants.RC_ADTEXT))
			parseAdText(message);
		else if (command.equals(Constants.RC_ADTIMER))
			parseAdTimer(message);
		else if (command.equals(Constants.RC_BANIP))
			parseBanIp(message);
		else if (command.equals(Constants.RC_BOTAUTH))
			parseBotAuth(message);
		else if (command.equals(Constants.RC_BOTJOIN))
			parseBotJoin(message);
		else if (command.equals(Constants.RC_BOTNICK))
			parseBotNick(message);
		else if (command.equals(Constants.RC_BOTSAY))
			parseBotSay(message);
		else if (command.equals(Constants.RC_CHANGEPW))
			parseChangePassword(message);
		else if (command.equals(Constants.RC_CREATEACC))
			parseCreateAccount(message);
		else if (command.equals(Constants.RC_ENDSESSION))
			parseEndSession(message);
		else if (command.equals(Constants.RC_HELP))
			parseHelp(message);
		else if (command.equals(Constants.RC_KILL))
			parseKill(message);
		else if (command.equals(Constants.RC_LIVESTART))
			parseLiveStart(message);
		else if (command.equals(Constants.RC_LIVESTOP))
			parseLiveStop(message);
		else if (command.equals(Constants.RC_MAKEADMIN))
			parseMakeAdmin(message);
		else if (command.equals(Constants.RC_MAKEUSER))
			parseMakeUser(message);
		else if (command.equals(Constants.RC_NOSPAWNTIMER))
			parseNoSpawnTimer(message);
		else if (command.equals(Constants.RC_REMOVEACC))
			parseRemoveAcc(message);
		else if (command.equals(Constants.RC_SETVALUE))
			parseSetValue(message);
		else if (command.equals(Constants.RC_SHOWCONFIG))
			parseShowConfig(message);
		else if (command.equals(Constants.RC_SHOWONLINEUSER))
			parseShowOnlineUser(message);
		else if (command.equals(Constants.RC_SHOWUSER))
			parseShowUser(message);
		else if (command.equals(Constants.RC_STATUSTIMER))
			parseStatusTimer(message);
		else if (command.equals(Constants.RC_QUIT))
			parseQuit(message);
		else
			this.send("Unknown command: \"" + command + "\"");
	}


	// =============================
	// Parse all possible commands
	// =============================

	private void parseLogin (String message)
	{
		// StringTokenizer treats runs of spaces as one separator, and tokens past the second are
		// ignored. "bob pw extra" logs in as bob with pw.
		StringTokenizer str = new StringTokenizer(message, " ");
		String name;
		String password;

		if (str.countTokens() < 2)
		{
			onUsageLogin(false);
			return;
		}

		name = str.nextToken();
		password = str.nextToken();
		onLogin(name, password);
	}

	private void parseLogout (String message)
	{
		// Any argument text is ignored.
		onLogout();
	}

	private void parseAdJoin (String message)
	{
		// The channel is required and the key is optional, defaulting to "".
		StringTokenizer str = new StringTokenizer(message, " ");
		String channel;
		String key;
		int token_counts = str.countTokens();

		if (token_counts < 1)
		{
			onUsageAdJoin(false);
			return;
		}

		channel = str.nextToken();

		if (str.hasMoreTokens())
			key = str.nextToken();
		else
			key = "";

		onAdJoin(channel, key);
	}

	private void parseAdLeave (String message)
	{
		// Only an empty argument triggers usage. Otherwise the whole remainder is the channel,
		// including any further words.
		if (message.equals(""))
		{
			onUsageAdLeave(false);
			return;
		}

		onAdLeave(message);
	}

	private void parseAdText (String message)
	{
		// The full remainder, spaces included, is the ad text.
		if (message.equals(""))
		{
			onUsageAdText(false);
			return;
		}

		onAdText(message);
	}

	private void parseAdTimer (String message)
	{
		if (message.equals(""))
		{
			onUsageAdTimer(false);
			return;
		}

		onAdTimer(message);
	}

	private void parseBanIp (String message)
	{
		if (message.equals(""))
			onUsageBanIp(false);
		else
		{
			if (message.indexOf(".") != -1)
				onBanIp(message);
			else
				onBan(message);
		}
	}

	private void parseBotAuth (String message)
	{
		StringTokenizer str = new StringTokenizer(message, " ");
		int token_counts = str.countTokens();
		String username;
		String key;
		String network;

		// Needs three tokens: username, key and network. Any extra tokens are dropped.
		if (token_counts < 3)
		{
			onUsageBotAuth(false);
			return;
		}

		username = str.nextToken();
		key = str.nextToken();
		network = str.nextToken();

		onBotAuth(username, key, network);
	}

	private void parseBotJoin (String message)
	{
		// Works the same way as ad_join: a required channel and an optional key defaulting to "".
		StringTokenizer str = new StringTokenizer(message, " ");
		int token_counts = str.countTokens();
		String channel;
		String key;

		if (token_counts < 1)
		{
			onUsageBotJoin(false);
			return;
		}

		channel = str.nextToken();

		if (str.hasMoreTokens())
			key = str.nextToken();
		else
			key = "";

		onBotJoin(channel, key);
	}

	private void parseBotNick (String message)
	{
		// The whole remainder becomes the nickname, spaces included.
		if (message.equals(""))
		{
			onUsageBotNick(false);
			return;
		}

		onBotNick(message);
	}

	private void parseBotSay (String message)
	{
		if (message.equals(""))
		{
			onUsageBotSay(false);
			return;
		}

		onBotSay(message);
	}

	private void parseChangePassword (String message)
	{
		// The full remainder is taken as the new password, spaces included.
		if (message.equals(""))
		{
			onUsageChangePassword(false);
			return;
		}

		onChangePassword(message);
	}

	private void parseCreateAccount (String message)
	{
		StringTokenizer str = new StringTokenizer(message, " ");
		String name;
		String password;

		// Exactly two tokens are required, unlike login, which tolerates extra tokens.
		if (str.countTokens() != 2)
		{
			onUsageCreateAccount(false);
			return;
		}

		name = str.nextToken();
		password = str.nextToken();

		onCreateAccount(name, password);
	}

	private void parseEndSession (String message)
	{
		onEndSession();
	}

	private void parseHelp (String message)
	{
		// The raw remainder is passed on and may be empty.
		onHelp(message);
	}

	private void parseKill (String message)
	{
		if (message.equals(""))
		{
			onUsageKill(false);
			return;
		}

		onKill(message);
	}

	private void parseLiveStart (String message)
	{
		StringTokenizer str = new StringTokenizer(message, " ");
		String server;
		String port;
		String password;

		// With fewer than three tokens, no usage hook is called. onLiveStart receives three nulls
		// instead, so the handler must accept them.
		if (str.countTokens() < 3)
			onLiveStart(null, null, null);
		else
		{
			server = str.nextToken();
			port = str.nextToken();
			// The port stays a string here, and any fourth token is dropped.
			password = str.nextToken();

			onLiveStart(server, port, password);
		}
	}

	private void parseLiveStop (String message)
	{
		onLiveStop();
	}

	private void parseMakeAdmin (String message)
	{
		if (message.equals(""))
		{
			onUsageMakeAdmin(false);
			return;
		}

		onMakeAdmin(message);
	}

	private void parseMakeUser (String message)
	{
		if (message.equals(""))
		{
			onUsageMakeUser(false);
			return;
		}

		onMakeUser(message);
	}

	private void parseNoSpawnTimer (String message)
	{
		if (message.equals(""))
		{
			onUsageNoSpawnTimer(false);
			return;
		}

		onNoSpawnTimer(message);
	}

	private void parseRemoveAcc (String message)
	{
		if (message.equals(""))
		{
			onUsageRemoveAccount(false);
			return;
		}

		onRemoveAccount(message);
	}

	private void parseSetValue (String message)
	{
		// Only the second token becomes the value, so "key a b" sets the value "a".
		StringTokenizer str = new StringTokenizer(message, " ");
		String key;
		String value;

		if (str.countTokens() < 2)
		{
			onUsageSetValue(false);
			return;
		}

		key = str.nextToken();
		value = str.nextToken();
		onSetValue(key, value);
	}

	private void parseShowConfig (String message)
	{
		onShowConfig();
	}

	private void parseShowOnlineUser (String message)
	{
		onShowOnlineUser();
	}

	private void parseShowUser (String message)
	{
		onShowUser();
	}

	private void parseStatusTimer (String message)
	{
		// The interval is passed on as unparsed text.
		if (message.equals(""))
		{
			onUsageStatusTimer(false);
			return;
		}

		onStatusTimer(message);
	}

	private void parseQuit (String message)
	{
		onQuit();
	}


	// ==========================
	// Usage-functions for input
	// ==========================

	public void onUsageLogin(boolean extended) { }

	/**
	 * Each parse method passes false for extended. Overriding these hooks controls what a client
	 * sees after bad or missing arguments.
	 */
	public void onUsageLogout(boolean extended) { }

	public void onUsageAdJoin(boolean extended) { }

	public void onUsageAdLeave(boolean extended) { }

	public void onUsageAdText(boolean extended) { }

	public void onUsageAdTimer(boolean extended) { }

	public void onUsageBanIp(boolean extended) { }

	public void onUsageBotAuth(boolean extended) { }

	public void onUsageBotJoin(boolean extended) { }

	public void onUsageBotNick(boolean extended) { }

	public void onUsageBotSay(boolean extended) { }

	public void onUsageChangePassword(boolean extended) { }

	public void onUsageCreateAccount(boolean extended) { }

	public void onUsageEndSession(boolean extended) { }

	public void onUsageHelp(boolean extended) { }

	public void onUsageKill(boolean extended) { }

	public void onUsageLiveStart(boolean extended) { }

	public void onUsageLiveStop(boolean extended) { }

	public void onUsageMakeAdmin(boolean extended) { }

	public void onUsageMakeUser(boolean extended) { }

	public void onUsageNoSpawnTimer(boolean extended) { }

	public void onUsageRemoveAccount(boolean extended) { }

	public void onUsageSetValue(boolean extended) { }

	public void onUsageShowConfig(boolean extended) { }

	public void onUsageShowOnlineUser(boolean extended) { }

	public void onUsageShowUser(boolean extended) { }

	public void onUsageStatusTimer(boolean extended) { }

	public void onUsageQuit(boolean extended) { }


	// =============================
	// onEvents for parsed commands
	// =============================

	public void onLogin(String name, String password) { }

	/**
	 * These hooks do nothing by default, so an accepted command gets no reply unless a subclass
	 * overrides the hook.
	 */
	public void onLogout() { }

	public void onAdJoin(String channel, String key) { }

	public void onAdLeave(String channel) { }

	public void onAdText(String text) { }

	public void onAdTimer(String interval) { }

	public void onBan(String id) { }

	public void onBanIp(String ip) { }

	/**
	 * The second argument receives the token parsed as the key.
	 */
	public void onBotAuth(String username, String password, String network) { }

	public void onBotJoin(String channel, String key) { }

	public void onBotNick(String nickname) { }

	public void onBotSay(String text) { }

	public void onChangePassword(String password) { }

	public void onCreateAccount(String name, String password) { }

	public void onEndSession() { }

	public void onHelp(String command) { }

	public void onKill(String id) { }

	/**
	 * Arguments arrive either as raw strings or as three nulls when too few tokens were given.
	 */
	public void onLiveStart(String server, String port, String password) { }

	public void onLiveStop() { }

	public void onMakeAdmin(String user) { }

	public void onMakeUser(String user) { }

	public void onNoSpawnTimer(String interval) { }

	public void onRemoveAccount(String username) { }

	public void onSetValue(String key, String value) { }

	public void onShowConfig() { }

	public void onShowOnlineUser() { }

	public void onShowUser() { }

	public void onStatusTimer(String interval) { }

	public void onQuit() { }
}
