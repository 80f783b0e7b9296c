/*
 * Exercises the remote-control server's line-based command protocol over real sockets. Each test
 * deletes user.dat and ban.dat, links a bot without a window, adds an admin account straight to
 * the server's user list and starts the server on a free port; the inner Client connects from a
 * chosen loopback address and reads lines until one holds the text expected. Persistence is
 * checked with a freshly built RemoteUserList, which must already know the accounts and bans the
 * server stored.
 */
package remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import core.Config;

import irc.IRCPeer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import live.LivePeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Linked;

public class RemoteServerTest {
	private Linked bot;
	private int port;

	/** a remote-control client, as nc is */
	private class Client {
		private Socket socket;
		private BufferedReader in;
		private PrintWriter out;

		Client(String from) throws IOException {
			this.socket = new Socket(InetAddress.getLoopbackAddress(), RemoteServerTest.this.port, InetAddress.getByName(from), 0);
			// readLine throws SocketTimeoutException after 10 s of silence instead of hanging the
			// test.
			this.socket.setSoTimeout(10000);
			this.in = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
			this.out = new PrintWriter(this.socket.getOutputStream(), true);
		}

		/** waits until the server has registered this client */
		Client welcomed() throws Exception {
			this.expect("Welcome");
			// The pause gives the server time to list the client after Welcome, so a following
			// .show_onlineuser finds it.
			Thread.sleep(200);
			return this;
		}

		/** sends a command and returns the first answer line that holds text */
		String say(String command, String text) throws IOException {
			this.out.println(command);
			return this.expect(text);
		}

		/**
		 * Lines without the text are skipped; null means end of stream, so
		 * assertNull(c.expect("anything")) passes only once the server has closed the connection.
		 */
		String expect(String text) throws IOException {
			String line;
			while ((line = this.in.readLine()) != null) {
				if (line.contains(text)) return line;
			}
			return null;
		}
	}

	@Before
	public void start() throws Exception {
		new File("user.dat").delete();
		new File("ban.dat").delete();
		this.bot = new Linked(1, 1);
		this.bot.rs.getUserList().addUser(new RemoteUser("admin", "adminpw", RemoteUserLevel.ADMIN));
		ServerSocket free = new ServerSocket(0);
		this.port = free.getLocalPort();
		free.close();
		this.bot.rs.startServer(this.port);
	}

	@After
	public void stop() {
		this.bot.rs.stopServer();
	}

	private Client admin() throws IOException {
		Client c = new Client("127.0.0.1");
		c.say(".login admin adminpw", "Login successful");
		// Consumes the warning that follows login so later searches start after it.
		c.expect("Your current password is not save");
		return c;
	}

	@Test
	public void managesAccountsThatPersist() throws Exception {
		Client admin = this.admin();
		// Answers to commands sent with println alone stay unread; the next say skips past them
		// while searching.
		admin.out.println(".create alice secret");
		admin.out.println(".make_admin alice");
		assertTrue(admin.say(".show_user", "alice").contains("rights: ADMIN - logins: 0"));
		admin.out.println(".make_user alice");
		Client alice = new Client("127.0.0.1");
		alice.say(".login alice secret", "Login successful");
		alice.say(".password newpassword", "changed password to \"newpassword\"");
		alice.say(".quit", "closing connection");
		// After .quit the server closes the socket, so expect reaches end of stream.
		assertNull(alice.expect("anything"));
		alice = new Client("127.0.0.1");
		alice.say(".login alice newpassword", "Login successful");
		alice.say(".logout", "not allowed to use this command!");
		RemoteUser stored = new RemoteUserList().getUser("alice");
		assertEquals(RemoteUserLevel.USER, stored.getUserLevel());
		// Two logins as alice, before and after the password change.
		assertEquals(2, stored.getLoginCount());
		assertTrue(stored.checkPassword("newpassword"));
		assertFalse(stored.checkPassword("newpassw"));
		// Its answer is not read; logging in as admin afterwards still succeeds.
		admin.out.println(".remove admin");
		admin.say(".logout", "Logged out!");
		admin.say(".show_user", "You are not authed");
		admin.say(".login admin adminpw", "Login successful");
		admin.say(".remove alice", "successfully removed account");
		assertTrue(admin.say(".show_user", "name:").startsWith("name: admin"));
	}

	@Test
	public void grantsCommandsByRights() throws Exception {
		Client anonymous = new Client("127.0.0.1");
		anonymous.say(".show_config", "You are not authed. Login first!");
		Client admin = this.admin();
		admin.out.println(".create bob bobpw");
		admin.say(".show_user", "name: bob");
		Client bob = new Client("127.0.0.1");
		bob.say(".login bob bobpw", "Login successful");
		bob.say(".show_config", "not allowed to use this command!");
		assertTrue(bob.say(".show_onlineuser", "user: bob").contains("127.0.0.1"));
		admin.say(".show_config", "irc_channel = #bf2");
	}

	@Test
	public void killsAndBansConnections() throws Exception {
		Client admin = this.admin();
		Client other = new Client("127.0.0.2").welcomed();
		String line = admin.say(".show_onlineuser", "127.0.0.2");
		// The connection id is the text before the first space of the listed line.
		String id = line.substring(0, line.indexOf(" "));
		admin.say(".kill " + id, "connection killed");
		assertNotNull(other.expect("connection killed by an admin!"));
		assertNull(other.expect("anything"));
		Client banned = new Client("127.0.0.3").welcomed();
		line = admin.say(".show_onlineuser", "127.0.0.3");
		// Banning by id adds that connection's address and kills it.
		admin.say(".ban " + line.substring(0, line.indexOf(" ")), "added ip \"127.0.0.3\" to banlist");
		assertNotNull(banned.expect("connection killed by an admin!"));
		admin.say(".ban 127.0.0.4", "added ip \"127.0.0.4\" to banlist");
		assertTrue(new RemoteUserList().isBanned("127.0.0.4"));
		// A banned address gets no Welcome; the connection ends instead.
		assertNull(new Client("127.0.0.4").expect("Welcome"));
	}

	/**
	 * assertNotNull is not among the static imports; this one fails when expect returned null.
	 */
	private static void assertNotNull(String line) {
		assertFalse(line == null);
	}

	@Test
	public void showsAndSetsExistingSettings() throws Exception {
		Client admin = this.admin();
		admin.say(".set_value nokey 1", "an entry \"nokey\" not found!");
		admin.say(".set_value live_nospawn_timer 20", "config successfully changed.");
		admin.say(".show_config", "live_nospawn_timer = 20");
		assertFalse(Config.contains("nokey"));
	}

	@Test
	public void drivesTheIRCBot() throws Exception {
		try (IRCPeer irc = new IRCPeer()) {
			// Set before connect, so the bot dials this peer rather than port 1.
			Config.setConfig("irc_port", irc.getPort());
			this.bot.irc.connect();
			irc.register("bf2bot");
			irc.send(":bf2bot!~bf2_ircbot@localhost JOIN :#bf2");
			Client admin = this.admin();
			admin.say(".bot_nick newbot", "changing nickname");
			assertEquals("NICK newbot", irc.expect("NICK"));
			admin.say(".bot_join #other key", "joining Broadcast Channel");
			assertEquals("JOIN #other key", irc.expect("JOIN"));
			admin.say(".bot_auth user pass 1", "authing ..");
			// The auth command is sent as a PRIVMSG to the Q service address.
			assertEquals("PRIVMSG Q@CServe.quakenet.org :auth user pass", irc.expect("PRIVMSG Q@"));
			admin.say(".ad_join #ads", "joining Advertisment Channel");
			assertEquals("JOIN #ads", irc.expect("JOIN"));
			admin.say(".ad_leave #ads", "parting Advertisment Channel");
			assertEquals("PART #ads", irc.expect("PART"));
			admin.say(".ad_text visit us", "changed Advertisment Text to \"visit us\"");
			admin.say(".ad_timer 5", "changed Advertisment Timer to \"5\"");
			assertEquals("5", Config.getConfig("irc_ad_timer"));
			// No answer is awaited; the PRIVMSG reaching the peer is the check.
			admin.out.println(".bot_say hello");
			assertEquals("PRIVMSG #bf2 :hello", irc.expect("PRIVMSG #bf2"));
		}
	}

	@Test
	public void startsAndStopsTheLiveConnection() throws Exception {
		try (LivePeer live = new LivePeer()) {
			Client admin = this.admin();
			admin.say(".live_start 127.0.0.1 " + live.getPort() + " secret", "starting broadcast ..");
			live.login();
			admin.say(".live_stop", "stopping broadcast ..");
			// Without arguments the bot is expected to reach the same peer again, as its second
			// login shows.
			admin.say(".live_start", "starting broadcast ..");
			live.login();
			admin.out.println(".live_statustimer 5");
			admin.say(".live_nospawntimer 7", "changed NoSpawn Timer to \"7\"");
			assertEquals("7", Config.getConfig("live_nospawn_timer"));
			assertEquals("5", Config.getConfig("live_ticketstatus_timer"));
			this.bot.live.stop();
		}
	}

	@Test
	public void helpsAndPrintsUsageOnErrors() throws Exception {
		Client admin = this.admin();
		admin.say(".help", "This is the help system");
		// Each help entry starts with control character 3, then 14 and a space.
		assertEquals("\00314 .bot_say", admin.expect(".bot_say"));
		admin.say(".help bot_nick", "will try to change the nick of the bot");
		admin.say(".ban", ": .ban <id/ip>");
		admin.say(".ad_timer x", "Only Numbers are allowed.");
		admin.say(".ad_timer -1", "Number has to be zero or greater");
	}
}
