/*
 * Runs the bot's IRC session on top of IRCBot. connect reads the nickname, server, port and
 * broadcast channel from Config, can start identd, opens the server and starts an OutputThread
 * that drains the shared Queue; sendMessage and sendNotice only enqueue, so connect must run
 * before anything is sent. Server callbacks keep the broadcast channel, advertisement channels and
 * GUI log in step, answer dot commands and parse numeric replies. canBroadcast decides from
 * channel modes whether the live connection may run. The USERHOST reply requested at connect fills
 * ip and ip_byte, which .remote reports.
 */
package irc;

import be.torlenex.core.Channel;
import be.torlenex.core.ChannelUserWire;
import be.torlenex.core.IRCServer;
import be.torlenex.core.Mode;
import be.torlenex.core.ModeGroup;
import be.torlenex.core.ServerMessageParser;
import be.torlenex.core.User;

import core.Config;
import core.Game;
import core.IP;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import live.LiveConnection;

import log.Log;

import main.GUI;

import remotecontrol.RemoteServer;

public class IRCConnection extends IRCBot {
	private LiveConnection live;
	private IRCAdvertisment irc_ad;
	private AdvertismentThread ad_thread;
	private GUI gui;
	private IdentdServer identd;
	private RemoteServer rs;

	private Queue queue;
	private OutputThread output;

	private IRCServer irc_server;

	private String server;
	private int port;

	/**
	 * Current broadcast channel and its key, replaced only when onBotJoin sees a confirmed join of
	 * new_channel.
	 */
	private String channel;
	private String key;
	/**
	 * Pending broadcast channel and key set by joinNewBroadcastChannel; new_channel is back to an
	 * empty string whenever no switch is pending, so onBotJoin can compare it directly.
	 */
	private String new_channel;
	private String new_key;
	/**
	 * True after onBotQuit reconnects following a server drop; while set, onMode does not start
	 * the live connection automatically, and any mode event that is not the nickname-less
	 * broadcast-channel case clears it.
	 */
	private boolean disconnect_error;

	/**
	 * Filled by onUserHost from the 302 reply; ip_byte is the form the .remote command turns into
	 * a number.
	 */
	private String ip;
	private byte[] ip_byte;

	/**
	 * Builds the advertisement handler, its thread, identd and the queue; irc_server and output
	 * stay null until connect runs.
	 */
	public IRCConnection() {
		this.setDefaultFullname("bf2_ircbot (" + Config.version + ")");
		this.setDefaultUsername("bf2_ircbot");
		this.new_channel = ""; // workaround: no null
		this.disconnect_error = false;

		this.irc_ad = new IRCAdvertisment(this);
		this.ad_thread = new AdvertismentThread(this.irc_ad);
		this.identd = new IdentdServer();
		this.queue = new Queue();
	}

	/**
	 * Settings are read on every call, including the reconnect from onBotQuit; Config.getPort may
	 * throw NumberFormatException for a malformed irc_port, which the signature passes on.
	 */
	public void connect() throws NumberFormatException {
		Log.writeln("Connecting to IRC-Server");
		if (this.isGUI()) this.gui.writeToIRC("Connecting to IRC-Server");

		// Set config
		this.setDefaultNickname(Config.getConfig("irc_nickname"));
		this.setDefaultAltNickname(Config.getConfig("irc_alt_nickname"));
		this.server = Config.getConfig("irc_server");
		this.port = Config.getPort(Config.getConfig("irc_port"));
		this.channel = Config.getConfig("irc_channel");
		this.key = Config.getConfig("irc_channel_password");

		// Identd Server
		if (Config.getConfigBoolean("identd_enable")) this.identd.startIdentd();
		// The OutputThread is created only after the server object exists because it sends through
		// that object; each reconnect builds a fresh thread, since disconnect stopped the previous
		// one.
		this.irc_server = this.connect(server, port);
		this.output = new OutputThread(this.queue, this, this.irc_server);
	}

	public void setRemoteServer(RemoteServer rs) {
		this.rs = rs;
	}

	public void setLiveConnection(LiveConnection live) {
		this.live = live;
	}

	public void setGUI(GUI gui) {
		this.gui = gui;
	}

	/**
	 * The GUI is optional, and every GUI write in this class is guarded by this check.
	 */
	public boolean isGUI() {
		if (this.gui != null) return true;
		else return false;
	}

	@Override
	public void onBotJoin(String channel, IRCServer server) {
		if (this.isGUI()) this.gui.writeToIRC("" + channel);
		if (this.channel.equals(channel)) {
			return;
		} else if (this.new_channel.equals(channel)) {
			this.partChannel(this.channel);
			this.channel = this.new_channel;
			this.key = this.new_key;
			Config.setConfig("irc_channel", channel);
			Config.setConfig("irc_channel_password", this.key);
			this.new_key = "";
			this.new_channel = "";

			// this.channel already holds the new channel here, so canBroadcast checks the modes of
			// the channel just joined.
			if (this.live.isConnected() && !this.canBroadcast()) this.live.disconnect();
			return;
		} else if (!channel.equals(Config.bf_live_channel)) {
			this.irc_ad.joinedChannel(channel);
			if (this.isGUI()) this.gui.addAdvertismentChannel(channel);
			return;
		}
	}

	@Override
	public void onBotKick(String channel, String nickname, String host, String username, String reason, IRCServer server) {
		if (this.isGUI()) this.gui.writeToIRC("" + channel + "" + nickname + ". (" + reason + ")");
		if (channel.equals(this.channel)) {
			this.joinChannel(channel, this.key);
		}
		if (this.irc_ad.isAdChannel(channel)) {
			this.irc_ad.removeAdChannel(channel);
			if (this.isGUI()) this.gui.removeAdvertismentChannel(channel);
		}
	}

	@Override
	public void onBotPart(String channel, IRCServer server) {
		if (this.isGUI()) this.gui.writeToIRC("" + channel);
		if (this.irc_ad.isAdChannel(channel)) {
			this.irc_ad.removeAdChannel(channel);
			if (this.isGUI()) this.gui.removeAdvertismentChannel(channel);
		}
	}

	@Override
	public void onConnect(IRCServer server) {
		Log.writeln("Connected to IRC-Server");
		Log.writeln("Joining channel");

		// USERHOST comes first so its 302 reply can yield the external address. Authentication
		// goes out before the joins, then the live channel, the broadcast channel with its key,
		// and the stored advertisement channels.
		this.sendToServer("USERHOST " + this.getNickname(server), server);
		this.auth();
		this.joinChannel(Config.bf_live_channel, server);
		this.joinChannel(this.channel, this.key, server);

		// join channels, if needed
		this.irc_ad.rejoinChannels();
	}

	@Override
	public void onBotQuit(String reason, IRCServer server) {
		this.disconnect();
		this.queue.clear();

		// Reconnect only when the server dropped the connection
		if (reason.indexOf("Ping timeout") != -1 || reason.indexOf("Excess Flood") != -1) {
			if (this.isGUI()) this.gui.writeToIRC("IRC: disconnect by server - reconnect");
			Log.writeln("IRC: disconnect by server - reconnect");

			// Set before reconnecting so the first channel mode event after the rejoin does not
			// restart the live connection.
			this.disconnect_error = true;
			try {
				this.connect();
			} catch(Exception e) {
				e.printStackTrace();
				Log.writeError(e);
			}
		} else {
			if (this.isGUI()) this.gui.writeToIRC("IRC: disconnect by user");
			Log.writeln("IRC: disconnect by user");
		}
	}

	@Override
	public void onDisconnect(IRCServer server) {
		System.out.println("Going offline!");
	}

	@Override
	public void onPrivateMessage(String nickname, String host, String username, String message, IRCServer server) {
		if (!this.check_host(host)) return;

		StringTokenizer str = new StringTokenizer(message, " ");
		if (str.countTokens() < 2) return;
		String command = str.nextToken();
		String password = str.nextToken();

		if (!this.check_password(password)) return;

		if (command.equals("getChannel")) {
			this.sendMessage(nickname, "Channel: "+this.channel);
		} else if (command.equals("quit")) {
			System.exit(0);
		}
	}

	private boolean check_password(String password) {
		return password.equals(Config.getConfig("irc_operator_password"));
	}

	private boolean check_host(String host) {
		return host.equals("operator.users.example");
	}

	@Override
	public void onPublicMessage(String nickname, String host, String username, String message, String channel, IRCServer server) {
		if (!this.channel.equals(channel)) return;

		if (this.isGUI()) this.gui.writeToIRC("<"+nickname+"> "+message);

		if (message.equals(".gameinfo") && this.live.isConnected()) {
			this.sendMessage(channel, this.game_info());
		} else if (message.equals(".top3")) {
			try {
				this.live.send("top");
			} catch(Exception e) { Log.writeError(e); }
		} else if (message.equals(".cps")) {
			this.sendMessage(channel, this.cp_info());
		}

		// Separate from the chain above; it answers privately with the numeric form of ip_byte and
		// the remote port, and only while the remote server is listening.
		if (message.equals(".remote") && this.rs.isListening()) this.sendMessage(nickname, "" + IP.getLongIP(ip_byte) + " " + this.rs.getPort() + "");
	}

	/**
	 * Takes the text after the last '@' of the 302 reply, resolves it with InetAddress.getByName
	 * and stores both the dotted address and the raw bytes; for "nick=+u@h" the host part is "h".
	 * Failures only print an error and leave the old values.
	 */
	public void onUserHost(String message) {
		int pos = message.lastIndexOf("@");
		if (pos != -1) {
			String host = message.substring(pos + 1, message.length());
			try {
				InetAddress ia = InetAddress.getByName(host);
				this.ip = ia.getHostAddress();
				this.ip_byte = ia.getAddress();
			} catch (UnknownHostException e) {
				System.out.println("ERROR: Could not get the Adress of the HOST (" + host + ")");
			}
		} else {
			System.out.println("ERROR: Could not get the external IP");
		}
	}

	@Override
	public void receivedServerMessage(ServerMessageParser parser, IRCServer ircServer) {
		super.receivedServerMessage(parser, ircServer);
		String command = parser.fetchCommand().toLowerCase();

		if (command.equals("302")) {
			this.onUserHost(parser.fetchTrailingParameter());
		} else if (command.indexOf("error") != -1) {
			if (this.isGUI()) this.gui.writeToIRC("" + parser.fetchParameters());
			Log.writeln("irc-error: " + parser.fetchParameters());

		} else if (command.indexOf("471") != -1) {
			// Channel is full
			String tmp = parser.fetchParameters();
			// Takes the channel from the first '#' up to the character before ':', dropping the
			// separating space. For "bot #chan :Cannot join", '#' is at 4 and ':' at 10, so
			// substring(4, 9) gives "#chan"; the text must contain both characters.
			tmp = tmp.substring(tmp.indexOf("#"), tmp.indexOf(":")-1);
			this.onBotJoinFailed_Limit(tmp, ircServer);
		} else if (command.indexOf("473") != -1) {
			// Channel is invite only
			String tmp = parser.fetchParameters();
			tmp = tmp.substring(tmp.indexOf("#"), tmp.indexOf(":")-1);
			this.onBotJoinFailed_InviteOnly(tmp, ircServer);
		} else if (command.indexOf("474") != -1) {
			// Bot is banned
			String tmp = parser.fetchParameters();
			tmp = tmp.substring(tmp.indexOf("#"), tmp.indexOf(":")-1);
			this.onBotJoinFailed_Banned(tmp, ircServer);
		} else if (command.indexOf("475") != -1) {
			// Bot joined with wrong key
			String tmp = parser.fetchParameters();
			tmp = tmp.substring(tmp.indexOf("#"), tmp.indexOf(":")-1);
			this.onBotJoinFailed_Key(tmp, ircServer);
		} else if (command.indexOf("432") != -1) {
			// Illegal nickname
			String tmp = parser.fetchParameters();
			// Takes the text between the first space and the space before ':'.
			tmp = tmp.substring(tmp.indexOf(" ")+1, tmp.indexOf(":")-1);
			this.onNickChangeIllegal(tmp, ircServer);
		} else if (command.indexOf("433") != -1) {
			// Nick is already in use
			String orig_nick = parser.fetchParameters().trim();
			// The first parameter is the current nick, and "*" there means no nick is registered
			// yet, so the failure happened while connecting. For "* bot :Nickname is already in
			// use", orig_nick is "*" and nickname is substring(2, 5) = "bot".
			orig_nick = orig_nick.substring(0, orig_nick.indexOf(" "));
			String nickname = parser.fetchParameters();
			nickname = nickname.substring(nickname.indexOf(" ")+1, nickname.indexOf(":")-1);
			if (orig_nick.equals("*")) this.onNickChangeFailedatConnect(nickname, ircServer);
			else this.onNickinUse(nickname, ircServer);
		} else if (command.indexOf("404") != -1) {
			// no public message allowed
			String tmp = parser.fetchParameters();
			tmp = tmp.substring(tmp.indexOf(" ")+1, tmp.indexOf(":")-1);
			this.onPublicMessageFailed(tmp, ircServer);
		} else if (command.indexOf("324") != -1) {
			// Channel modes
			String tmp = parser.fetchParameters();
			tmp = tmp.trim();
			tmp = tmp.substring(tmp.indexOf(" ")+1, tmp.lastIndexOf(" "));
		}
	}

	@Override
	public void onNickChange(String oldNickname, String host, String username, String newNickname, IRCServer server) {
		if (!this.isUserinChannel(newNickname, Config.getConfig("irc_channel"))) return;
		if (oldNickname.equals(Config.getConfig("irc_nickname"))) Config.setConfig("irc_nickname", newNickname);
		if (this.isGUI()) this.gui.writeToIRC("" + oldNickname + " is now known as " + newNickname);
	}

	public void onBotChangeNickname(String newNickname) {
		String oldNickname = Config.getConfig("irc_nickname");
		Config.setConfig("irc_nickname", newNickname);
		if (this.isGUI()) this.gui.writeToIRC("" + oldNickname + " is now known as " + newNickname);
	}

	public void onBotJoinFailed_Limit(String channel, IRCServer ircServer) {
		if (this.isGUI()) this.gui.writeToIRC("" + channel + " is full.");
	}

	public void onBotJoinFailed_InviteOnly(String channel, IRCServer ircServer) {
		if (this.isGUI()) this.gui.writeToIRC("" + channel + " is invite only.");
	}

	public void onBotJoinFailed_Banned(String channel, IRCServer ircServer) {
		if (this.isGUI()) this.gui.writeToIRC("" + channel);
	}

	public void onBotJoinFailed_Key(String channel, IRCServer ircServer) {
		if (this.isGUI()) this.gui.writeToIRC("" + channel + ": Wrong key");
	}

	public void onNickChangeIllegal(String nickname, IRCServer ircServer) {
		if (this.isGUI()) this.gui.writeToIRC("" + nickname);
	}

	/**
	 * Reports the clash. If the taken nick is not the default, it tries the default plus a number
	 * from 1 to 100: Math.random()*100 lies in [0,100), the cast gives 0 to 99, and +1 gives 1 to
	 * 100, so "bot" becomes "bot1" to "bot100". A clash on the default nick itself tries nothing
	 * new here.
	 */
	public void onNickChangeFailedatConnect(String nickname, IRCServer ircServer) {
		this.onNickinUse(nickname, ircServer);
		if (!nickname.equals(this.getDefaultNickname())) {
			String random = this.getDefaultNickname()+((int)(Math.random()*100)+1);
			if (this.isGUI()) this.gui.writeToIRC("" + random);
			this.changeNickname(random);
		}
	}

	public void onNickinUse(String nickname, IRCServer ircServer) {
		if (this.isGUI()) this.gui.writeToIRC("" + nickname + "\" is already in use.");
	}

	public void onPublicMessageFailed(String channel, IRCServer ircServer) {
		if (this.isGUI()) this.gui.writeToIRC("");
	}

	@Override
	public void onOtherJoin(String nickname, String host, String username, String channel, IRCServer server) {
		if (!channel.equals(this.channel)) return;

		String message;
		if (!this.live.isConnected()) {
			message = Config.getColor("color_key") + "";
		} else {
			message = Config.getColor("color_key") + "";
			message += this.game_info();
			message += " " + this.cp_info();
		}

		this.sendNotice(nickname, message);
	}

	/**
	 * Walks the control point keys, numbering them from 1, coloring each by the team value stored
	 * for it, taking its name from the game settings, and closing the list with ']'.
	 */
	private String cp_info() {
		int[] cplist = Game.getCPS().getKeyArray();
		String message = Config.getColor("color_key") + "";
		for (int i = 0; i < cplist.length; i++) {
			String color = Config.getTeamColor(Game.getCPS().get(cplist[i]));
			message = message + (i + 1) + ". " + color + Game.getSettings().getControlPoint(cplist[i]) + "";
		}
		message = message + "]";
		return message;
	}


	/**
	 * Builds four key and value colored fields: server name, ip:port, the map name looked up by
	 * map id, and players/max players.
	 */
	private String game_info() {
		String message = Config.getColor("color_key") + "" + Config.getColor("color_value") + Game.getServer().getName() + "";
		message += " " + Config.getColor("color_key") + "" + Config.getColor("color_value") + Game.getServer().getIP() + ":" + Game.getServer().getPort() + "";
		message += " " + Config.getColor("color_key") + "" + Config.getColor("color_value") + Game.getSettings().getMap(Game.getServer().getMapId()) + "";
		message += " " + Config.getColor("color_key") + "" + Config.getColor("color_value") + Game.getServer().getNumPlayers() + "/" + Game.getServer().getMaxPlayers() + "";
		return message;
	}

	@Override
	public void onTopicChange(String channel, String topic, String nickname, IRCServer server) {
		if (this.channel.equals(channel)) {
			if (topic.equals(channel)) topic = "";
			if (server.getHost().equals(nickname)) {
				if (this.isGUI()) this.gui.writeToIRC("" + topic + "'");
			} else {
				if (this.isGUI()) this.gui.writeToIRC("" + nickname + " changes topic to '" + topic + "'");
			}
		}
	}

	@Override
	public void onMode(String channel, String nickname, String host, String username, String mode, IRCServer server) {
		if (nickname == null && this.channel.equals(channel)) {
			if (Config.getConfigBoolean("irc_start_live_at_connect") && !this.disconnect_error) this.connectLive();
			return;
		} else {
			this.disconnect_error = false;
		}

		if (this.channel.equals(channel)) {
			if (this.isGUI()) this.gui.writeToIRC("" + nickname + " sets mode: " + mode);
		}
	}

	public void sendMessageToBroadcastChannel(String message) {
		this.sendMessage(this.channel, message);
	}

	/**
	 * Only enqueues the message; OutputThread sends one item every two seconds, so replies are
	 * delayed by the length of the queue.
	 */
	public void sendMessage(String target, String message) {
		this.queue.add(new IRCMessageData(target, message));
	}

	public void sendNotice(String target, String message) {
		this.queue.add(new IRCNoticeData(target, message));
	}

	public void changeNickname(String nickname) {
		this.changeNickname(nickname, this.irc_server);
	}

	/**
	 * Sends JOIN only when the channel is not already in the bot's channel list.
	 */
	public void joinChannel(String channel, String key) {
		for (String s : this.getChannels(this.irc_server)) {
			if (s.equals(channel)) return;
		}
		this.joinChannel(channel, key, this.irc_server);
	}

	/**
	 * Only records the pending channel; the switch itself happens in onBotJoin once the server
	 * confirms the join.
	 */
	public void joinNewBroadcastChannel(String channel, String key) {
		this.new_channel = channel;
		this.new_key = key;
		this.joinChannel(channel, key);
	}

	public void partChannel(String channel) {
		this.partChannel(channel, this.irc_server);
	}

	/**
	 * Clears the advertisement list and stops the remote server and the output thread even when no
	 * connection is open; only the QUIT needs one.
	 */
	public void disconnect() {
		this.irc_ad.clear();
		this.rs.stopServer();
		this.output.stopThread();

		if (!this.isConnected()) return;
		try {
			this.disconnect("", this.irc_server);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Interrupts the current advertisement thread and replaces it with a new one over the same
	 * IRCAdvertisment.
	 */
	public void restart_IRCAdvertismentThread() {
		this.ad_thread.interrupt();
		this.ad_thread = new AdvertismentThread(this.irc_ad);
	}

	public IRCAdvertisment getIRCAdvertisment() {
		return this.irc_ad;
	}

	/**
	 * Connects the live side only when broadcasting is allowed and a live connection exists but is
	 * not yet connected; failures are logged.
	 */
	private void connectLive() {
		if (!this.canBroadcast()) return;
		if (this.live != null && !this.live.isConnected()) {
			try {
				this.live.connect();
			} catch (Exception e) {
				e.printStackTrace();
				Log.writeError(e);
			}
		}
	}

	private boolean isUserinChannel(String nickname, String channel) {
		for (User u : this.getUsers(channel, irc_server)) {
			if (u.getNickname().equals(nickname)) return true;
		}

		return false;
	}

	private User getBotUser() {
		return this.getLocalUser(this.irc_server);
	}

	/**
	 * Splits a name such as "#chan" into the prefix '#' and the name "chan", so the name must not
	 * be empty.
	 */
	private Channel getChannelByName(String channel, IRCServer server) {
		return this.getChannelByName(channel.charAt(0), channel.substring(1), server);
	}

	public String getNickname() {
		return this.getNickname(this.irc_server);
	}

	public boolean isConnected() {
		return this.isConnected(this.irc_server);
	}

	/**
	 * Returns false for channels in Config.banned_channel. Otherwise it returns false when the
	 * channel is moderated ('m') and the bot has neither voice nor op, or when it blocks colors
	 * ('c'), because all output carries color codes. A NullPointerException while checking a mode
	 * counts as the mode being unset, and both checks run so the GUI hears both reasons.
	 */
	public boolean canBroadcast() {
		for (String banned : Config.banned_channel) {
			if (banned.equals(this.channel)) return false;
		}

		boolean canBroadcast = true;
		Channel c = this.getChannelByName(this.channel, this.irc_server);
		ChannelUserWire wire = this.getChannelUserWireCollection().get(c, this.getBotUser());
		ModeGroup mg = c.getModeGroup();
		Mode moderated = mg.getMode('m');
		Mode nocolors = mg.getMode('c');
		boolean ismoderated = false;
		try {
			ismoderated = mg.contains(moderated);
		} catch (NullPointerException e) { }
		boolean isnocolors = false;
		try {
			isnocolors = mg.contains(nocolors);
		} catch (NullPointerException e) { }

		if (ismoderated && !wire.hasVoice() && !wire.hasOp()) {
			if (this.isGUI()) this.gui.writeToIRC("");
			canBroadcast = false;
		}
		if (isnocolors) {
			if (this.isGUI()) this.gui.writeToIRC("");
			canBroadcast = false;
		}

		return canBroadcast;
	}

	/**
	 * The network id from Config picks the recipient of the auth message, and unknown ids return
	 * without sending anything. The message carries "auth username password"; network 1 also gets
	 * a MODE line for the bot's own nick.
	 */
	public void auth() {
		int network_id = Config.getConfigInt("auth_network");
		String chanserv;
		switch (network_id) {
			case 1: // QuakeNet
				chanserv = "Q@CServe.quakenet.org";
				break;
			case 2:
				chanserv = "";
				break;
			case 3:
				chanserv = "";
				break;
			default:
				return;
		}

		String authmessage = "PRIVMSG " + chanserv + " :" + "auth " + Config.getConfig("auth_username") + " " + Config.getConfig("auth_password");
		this.sendToServer(authmessage, this.irc_server);
		if (network_id == 1) {
			this.sendToServer("MODE " + this.getNickname() + "", this.irc_server);
		}
	}
}
