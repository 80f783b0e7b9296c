/*
 * Adapts an IRC client application from the library into a bot with simple callbacks. connect, the
 * setters and the command methods build server objects, configuration entries and raw protocol
 * lines. Each overridden library hook first calls the super method, so the library's channel and
 * user state is updated, then hands the event to an on... callback, with the channel as one string
 * of scope prefix plus name. The callbacks do nothing here; subclasses override the ones they
 * need.
 */
package irc;

import be.torlenex.core.Channel;
import be.torlenex.core.Configuration;
import be.torlenex.core.HostParser;
import be.torlenex.core.HostParserFactory;
import be.torlenex.core.IRCApplication;
import be.torlenex.core.IRCConnection;
import be.torlenex.core.IRCServer;
import be.torlenex.core.Queue;
import be.torlenex.core.ServerMessageParser;
import be.torlenex.core.User;

/**
 * Base of the bot: sits on the IRC library and turns its hooks into the
 * bot's callbacks, each after the library's own bookkeeping.
 */
public abstract class IRCBot extends IRCApplication {

	public IRCServer connect(String host, int port) {
		IRCServer server = this.getConnectionHandler().createIRCServer(host, port);
		try {
			this.connectToServer(server);
		} catch (Exception e) {
			// Any exception from connecting becomes an unchecked one naming host and port, so
			// callers need no throws clause.
			throw new IllegalStateException("could not connect to " + host + ":" + port, e);
		}
		return server;
	}

	public void setDefaultNickname(String nickname) {
		this.getConfiguration().set(Configuration.USER_DEFAULT_NICKNAME, nickname);
	}

	public void setDefaultAltNickname(String nickname) {
		this.getConfiguration().set(Configuration.USER_DEFAULT_ALTNICKNAME, nickname);
	}

	public void setDefaultUsername(String username) {
		this.getConfiguration().set(Configuration.USER_DEFAULT_USERNAME, username);
	}

	public void setDefaultFullname(String fullname) {
		this.getConfiguration().set(Configuration.USER_DEFAULT_FULLNAME, fullname);
	}

	public String getDefaultNickname() {
		return this.getConfiguration().get(Configuration.USER_DEFAULT_NICKNAME);
	}

	public String getNickname(IRCServer server) {
		User user = this.getLocalUser(server);
		// When the library knows no local user on that server, the configured default nickname is
		// returned instead.
		if (user == null) return this.getDefaultNickname();
		return user.getNickname();
	}

	public boolean isConnected(IRCServer server) {
		IRCConnection connection = this.getConnectionHandler().getConnection(server);
		// A server with no connection counts as not connected, the same as one whose status is
		// NOTCONNECTED.
		return connection != null && connection.getStatus() != IRCConnection.NOTCONNECTED;
	}

	public void joinChannel(String channel, IRCServer server) {
		this.sendToServer("JOIN " + channel, server);
	}

	public void joinChannel(String channel, String key, IRCServer server) {
		// A null or empty key sends a plain join: ("#a", "") gives "JOIN #a", ("#a", "k") gives
		// "JOIN #a k".
		if (key == null || key.equals("")) this.joinChannel(channel, server);
		else this.sendToServer("JOIN " + channel + " " + key, server);
	}

	public void partChannel(String channel, IRCServer server) {
		this.sendToServer("PART " + channel, server);
	}

	public void changeNickname(String nickname, IRCServer server) {
		this.sendToServer("NICK " + nickname, server);
	}

	public void disconnect(String reason, IRCServer server) {
		// The reason goes after a colon as the trailing parameter, so it may hold spaces; an empty
		// reason still sends "QUIT :".
		this.sendToServer("QUIT :" + reason, server);
	}

	public String[] getChannels(IRCServer server) {
		Channel[] channels = this.getCoreChannelArrayOnServer(server);
		String[] names = new String[channels.length];
		// Each name is rebuilt as scope plus name, so a channel with scope '#' and name "bf2" is
		// listed as "#bf2".
		for (int i = 0; i < channels.length; i++) names[i] = channels[i].getScope() + channels[i].getName();
		return names;
	}

	public User[] getUsers(String channel, IRCServer server) {
		// The inverse split of getChannels: "#bf2" gives scope '#' and name "bf2"; an empty string
		// fails at charAt(0).
		Channel c = this.getChannelByName(channel.charAt(0), channel.substring(1), server);
		return this.getChannelUserWireCollection().getUserArrayInChannel(c);
	}

	// library hooks

	@Override
	public void receivedServerMessage(ServerMessageParser parser, IRCServer server) {
		super.receivedServerMessage(parser, server);
		// 001 is the welcome numeric that ends registration, so onConnect runs when registration
		// completes, after the library has handled the reply.
		if (parser.fetchCommand().equals("001")) this.onConnect(server);
	}

	@Override
	public void localUserJoinsChannel(char scope, String name, IRCServer server) {
		super.localUserJoinsChannel(scope, name, server);
		this.onBotJoin(scope + name, server);
	}

	// DefaultIRCConnection passes the host before the user name
	@Override
	public void remoteUserJoinsChannel(String nickname, String host, String username, Channel channel) {
		super.remoteUserJoinsChannel(nickname, host, username, channel);
		this.onOtherJoin(nickname, host, username, channel.getScope() + channel.getName(), channel.getServer());
	}

	@Override
	public void localUserPartsChannel(Channel channel) {
		super.localUserPartsChannel(channel);
		this.onBotPart(channel.getScope() + channel.getName(), channel.getServer());
	}

	@Override
	public void localUserGetsKicked(Channel channel, String nickname, String host, String username, String reason) {
		super.localUserGetsKicked(channel, nickname, host, username, reason);
		this.onBotKick(channel.getScope() + channel.getName(), nickname, host, username, reason, channel.getServer());
	}

	@Override
	public void localUserQuitsIRC(User user, String reason) {
		// The server is read from the user before the library handles the quit; onBotQuit and then
		// onDisconnect both get it, in that order.
		IRCServer server = user.getServer();
		super.localUserQuitsIRC(user, reason);
		this.onBotQuit(reason, server);
		this.onDisconnect(server);
	}

	@Override
	public void processMessage(String source, String target, String message, IRCServer server) {
		super.processMessage(source, target, message, server);
		// CTCP requests, which begin with the \001 byte, get only the library's handling and never
		// reach onPublicMessage or onPrivateMessage.
		if (message.startsWith("\001")) return;
		try {
			// A factory instance is created by reflection from the configured class for every
			// message, and its parser splits the source prefix into nickname, host and user name.
			HostParser parser = ((HostParserFactory)this.getHostParserFactoryClass().newInstance()).createNewInstance(source);
			char scope = target.charAt(0);
			// A target starting with one of the four channel scope characters is a channel
			// message; any other target is taken as a private message, and onPrivateMessage gets
			// no channel.
			if (scope == Channel.SCOPE_TYPE1 || scope == Channel.SCOPE_TYPE2 || scope == Channel.SCOPE_TYPE3 || scope == Channel.SCOPE_TYPE4) {
				this.onPublicMessage(parser.getNickname(), parser.getHost(), parser.getUserName(), message, target, server);
			} else {
				this.onPrivateMessage(parser.getNickname(), parser.getHost(), parser.getUserName(), message, server);
			}
		} catch (InstantiationException e) {
			// If the factory can't be created, the exception is printed to standard error and the
			// message gets no callback.
			System.err.println(e);
		} catch (IllegalAccessException e) {
			System.err.println(e);
		}
	}

	@Override
	public void remoteUserChangesNickname(String nickname, String host, String username, String newNickname, IRCServer server) {
		super.remoteUserChangesNickname(nickname, host, username, newNickname, server);
		this.onNickChange(nickname, host, username, newNickname, server);
	}

	@Override
	public void localUserChangesNickname(User user, String newNickname) {
		super.localUserChangesNickname(user, newNickname);
		// Unlike the other callbacks, onBotChangeNickname gets no server.
		this.onBotChangeNickname(newNickname);
	}

	@Override
	public void userChangesTopic(Channel channel, String newTopic, String setter) {
		super.userChangesTopic(channel, newTopic, setter);
		this.onTopicChange(channel.getScope() + channel.getName(), newTopic, setter, channel.getServer());
	}

	@Override
	public void changeChannelModes(String nickname, String host, String username, Channel channel, Queue modeChanges, Queue summedModeChangesWithoutArgs, Queue modeArguments, String opCodeLine) {
		super.changeChannelModes(nickname, host, username, channel, modeChanges, summedModeChangesWithoutArgs, modeArguments, opCodeLine);
		// onMode gets the raw mode line, not the parsed mode queues the library passes in.
		this.onMode(channel.getScope() + channel.getName(), nickname, host, username, opCodeLine, channel.getServer());
	}

	// callbacks

	public void onConnect(IRCServer server) { }

	public void onBotJoin(String channel, IRCServer server) { }

	public void onOtherJoin(String nickname, String host, String username, String channel, IRCServer server) { }

	public void onBotPart(String channel, IRCServer server) { }

	public void onBotKick(String channel, String nickname, String host, String username, String reason, IRCServer server) { }

	public void onBotQuit(String reason, IRCServer server) { }

	public void onDisconnect(IRCServer server) { }

	public void onPublicMessage(String nickname, String host, String username, String message, String channel, IRCServer server) { }

	public void onPrivateMessage(String nickname, String host, String username, String message, IRCServer server) { }

	public void onNickChange(String oldNickname, String host, String username, String newNickname, IRCServer server) { }

	public void onBotChangeNickname(String newNickname) { }

	public void onTopicChange(String channel, String topic, String nickname, IRCServer server) { }

	public void onMode(String channel, String nickname, String host, String username, String mode, IRCServer server) { }
}
