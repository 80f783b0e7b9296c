/*
 * Drives the bot's IRC connection against IRCPeer, a scripted server on a loopback port: each test
 * makes the bot connect, feeds server lines and checks the raw lines the bot sends back. Lines
 * starting with BOT pose as the bot's own actions echoed by the server, and IRCPeer.sync, a PING
 * answered by PONG, makes sure earlier lines were handled before state is checked. expect skips
 * lines without its prefix, so only the first line with that prefix is compared.
 */
package irc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.torlenex.core.Channel;
import be.torlenex.core.IRCServer;

import core.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Linked;

public class IRCConnectionTest {
	/**
	 * The bot's own prefix as the server reports it: nickname bf2bot, user name bf2_ircbot.
	 */
	private static final String BOT = ":bf2bot!~bf2_ircbot@localhost ";

	private IRCPeer peer;
	private Linked bot;

	@Before
	public void link() throws Exception {
		this.peer = new IRCPeer();
		this.bot = new Linked(this.peer.getPort(), 1);
	}

	@After
	public void close() throws Exception {
		this.peer.close();
		this.bot.rs.stopServer();
	}

	/** connects and lets the bot join its broadcast channel */
	private void joined() throws Exception {
		this.bot.irc.connect();
		this.peer.register("bf2bot");
		// The join of #bf.live comes first and is skipped here; echoing the join and the 353 names
		// reply, then syncing, leaves the bot in #bf2 with its state settled.
		this.peer.expect("JOIN #bf2");
		this.peer.send(BOT + "JOIN :#bf2");
		this.peer.send(":irc.test 353 bf2bot = #bf2 :bf2bot");
		this.peer.sync();
	}

	@Test
	public void registersAndJoinsBothChannels() throws Exception {
		this.bot.irc.connect();
		this.peer.register("bf2bot");
		// After the welcome the bot asks for its own host with USERHOST, then joins #bf.live
		// before #bf2.
		assertEquals("USERHOST bf2bot", this.peer.expect("USERHOST"));
		assertEquals("JOIN #bf.live", this.peer.expect("JOIN"));
		assertEquals("JOIN #bf2", this.peer.expect("JOIN"));
		this.peer.send(BOT + "JOIN :#bf2");
		// Once the server confirms the join, the bot asks for the channel modes.
		assertEquals("MODE #bf2", this.peer.expect("MODE"));
		assertTrue(this.bot.irc.isConnected());
	}

	@Test
	public void takesTheAltNicknameAndAuthsAtQuakeNet() throws Exception {
		Config.setConfig("auth_network", 1);
		Config.setConfig("auth_username", "botuser");
		Config.setConfig("auth_password", "botpass");
		this.bot.irc.connect();
		// accept instead of register, because the 433 reply must come before any welcome so the
		// bot falls back to the alternative nickname with an underscore.
		this.peer.accept();
		this.peer.send(":irc.test 433 * bf2bot :Nickname already in use");
		assertEquals("NICK bf2bot_", this.peer.expect("NICK"));
		this.peer.send(":irc.test 001 bf2bot_ :Welcome");
		// The login to the network's auth service follows the welcome under the alternative
		// nickname.
		assertEquals("PRIVMSG Q@CServe.quakenet.org :auth botuser botpass", this.peer.expect("PRIVMSG Q@"));
	}

	@Test
	public void answersPublicCommandsAndGreetsJoiningUsers() throws Exception {
		this.joined();
		this.peer.send(":irc.test 302 bf2bot :bf2bot=+~bf2_ircbot@127.0.0.1");
		// Binding port 0 and closing again yields a port that was free a moment before.
		ServerSocket free = new ServerSocket(0);
		int rc_port = free.getLocalPort();
		free.close();
		this.bot.rs.startServer(rc_port);
		this.peer.send(":tester!~t@localhost JOIN :#bf2");
		assertEquals("NOTICE tester :\00314", this.peer.expect("NOTICE"));
		this.peer.send(":tester!~t@localhost PRIVMSG #bf2 :.cps");
		assertEquals("PRIVMSG #bf2 :\00314]", this.peer.expect("PRIVMSG"));
		this.peer.send(":tester!~t@localhost PRIVMSG #bf2 :.remote");
		assertEquals("PRIVMSG tester :2130706433 " + rc_port, this.peer.expect("PRIVMSG"));
		// a part with a reason must not end the reading thread
		this.peer.send(":tester!~t@localhost PART #bf2 :bye");
		this.peer.send(":tester!~t@localhost JOIN :#bf2");
		assertEquals("NOTICE tester :\00314", this.peer.expect("NOTICE"));
	}

	@Test
	public void obeysOnlyTheOperatorWithThePassword() throws Exception {
		Config.setConfig("irc_operator_password", "operpw");
		this.joined();
		// The first two lines fail the host or the password check and get no reply; a reply to
		// either would be the first PRIVMSG and break the assertion.
		this.peer.send(":wrong!~o@operator.users.example PRIVMSG bf2bot :getChannel CHANGE_ME");
		this.peer.send(":other!~o@elsewhere.example PRIVMSG bf2bot :getChannel operpw");
		this.peer.send(":oper!~o@operator.users.example PRIVMSG bf2bot :getChannel operpw");
		assertEquals("PRIVMSG oper :Channel: #bf2", this.peer.expect("PRIVMSG"));
	}

	@Test
	public void changesNicknameAndBroadcastChannelAndSpeaks() throws Exception {
		this.joined();
		this.bot.irc.changeNickname("newbot");
		assertEquals("NICK newbot", this.peer.expect("NICK"));
		this.peer.send(BOT + "NICK :newbot");
		// The NICK echo still carries the old prefix; sync makes sure the bot has taken the new
		// nickname before the channel switch.
		this.peer.sync();
		this.bot.irc.joinNewBroadcastChannel("#new", "key");
		assertEquals("JOIN #new key", this.peer.expect("JOIN"));
		assertEquals("newbot", Config.getConfig("irc_nickname"));
		this.peer.send(":newbot!~bf2_ircbot@localhost JOIN :#new");
		// The old broadcast channel is parted, and the configuration updated, after the server
		// confirms the join of the new one.
		assertEquals("PART #bf2", this.peer.expect("PART"));
		assertEquals("#new", Config.getConfig("irc_channel"));
		assertEquals("key", Config.getConfig("irc_channel_password"));
		this.bot.irc.sendMessageToBroadcastChannel("hello");
		assertEquals("PRIVMSG #new :hello", this.peer.expect("PRIVMSG"));
		this.bot.irc.disconnect();
		assertEquals("QUIT :", this.peer.expect("QUIT"));
	}

	@Test
	public void rejoinsWhenKickedAndReconnectsAfterPingTimeout() throws Exception {
		Config.setConfig("irc_channel_password", "chankey");
		this.joined();
		this.peer.send(":op!~o@localhost KICK #bf2 bf2bot :out");
		// After a kick the bot rejoins with the configured channel key.
		assertEquals("JOIN #bf2 chankey", this.peer.expect("JOIN"));
		this.peer.send("ERROR :Closing Link: bf2bot[localhost] (Ping timeout)");
		// Closing the socket after ERROR, as a server does, makes the bot reconnect; register
		// accepts the new connection, and the rejoin again uses the key.
		this.peer.drop();
		this.peer.register("bf2bot");
		assertEquals("JOIN #bf2 chankey", this.peer.expect("JOIN #bf2"));
	}

	@Test
	public void canBroadcastRefusesBannedColourlessAndModeratedChannels() throws Exception {
		this.joined();
		assertTrue(this.bot.irc.canBroadcast());
		// +m marks the channel moderated, which stops broadcasting until the bot is voiced with +v
		// below.
		this.peer.send(":irc.test 324 bf2bot #bf2 +mk chankey");
		this.peer.sync();
		assertFalse(this.bot.irc.canBroadcast());
		// a middle parameter with colons is no trailing parameter
		this.peer.send(":irc.test 367 bf2bot #bf2 *!*@2001:db8::1 op!~o@localhost 1700000000");
		this.peer.sync();
		// The server object is read from the private irc_server field by reflection so the channel
		// can be looked up.
		Field server = IRCConnection.class.getDeclaredField("irc_server");
		server.setAccessible(true);
		Channel channel = this.bot.irc.getChannelByName('#', "bf2", (IRCServer)server.get(this.bot.irc));
		assertTrue(channel.getBanList().banExists("*!*@2001:db8::1"));
		this.peer.send(":op!~o@localhost MODE #bf2 +v bf2bot");
		this.peer.sync();
		assertTrue(this.bot.irc.canBroadcast());
		this.peer.send(":op!~o@localhost MODE #bf2 +c");
		this.peer.sync();
		assertFalse(this.bot.irc.canBroadcast());
		this.bot.irc.joinNewBroadcastChannel(Config.banned_channel[0], "");
		this.peer.send(BOT + "JOIN :" + Config.banned_channel[0]);
		this.peer.sync();
		assertFalse(this.bot.irc.canBroadcast());
	}

	@Test
	public void joinsAndLeavesAdvertisementChannels() throws Exception {
		this.joined();
		IRCAdvertisment ads = this.bot.irc.getIRCAdvertisment();
		ads.addAdChannel("#ads", "adkey");
		assertEquals("JOIN #ads adkey", this.peer.expect("JOIN"));
		this.peer.send(BOT + "JOIN :#ads");
		this.peer.sync();
		assertTrue(ads.isAdChannel("#ads"));
		assertEquals("adkey", ads.getChannelKey("#ads"));
		ads.partAdChannel("#ads");
		assertEquals("PART #ads", this.peer.expect("PART"));
		this.peer.send(BOT + "PART #ads");
		this.peer.sync();
		// After the server echoes the bot's part, the channel is no longer an ad channel.
		assertFalse(ads.isAdChannel("#ads"));
	}

	@Test
	public void answersCtcpVersionAndPing() throws Exception {
		this.joined();
		this.peer.send(":tester!~t@localhost PRIVMSG bf2bot :\001VERSION\001");
		assertTrue(this.peer.expect("NOTICE").startsWith("NOTICE tester :\001VERSION "));
		this.peer.send(":tester!~t@localhost PRIVMSG bf2bot :\001PING " + (System.currentTimeMillis() / 1000) + "\001");
		// The reply gives the age of the sent timestamp, 0 seconds when it is answered within the
		// same second.
		assertEquals("NOTICE tester :\001PING 0 secs\001", this.peer.expect("NOTICE"));
	}

	@Test
	public void identdAnswersWithTheUserName() throws Exception {
		// With identd enabled, connecting starts the ident responder, so this test needs to be
		// able to bind port 113.
		Config.setConfig("identd_enable", true);
		this.bot.irc.connect();
		this.peer.register("bf2bot");
		try (Socket s = new Socket("127.0.0.1", 113)) {
			s.setSoTimeout(10000);
			PrintWriter out = new PrintWriter(s.getOutputStream());
			out.print("6667, 40000\r\n");
			out.flush();
			String answer = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
			assertEquals("6667, 40000 : USERID : UNIX : bf2_ircbot", answer);
		}
	}
}
