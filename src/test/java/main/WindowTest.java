/*
 * Drives the bot through its window against local IRC and Live peers: each test opens a freshly
 * linked bot with a GUI, sets fields and clicks buttons reached through Linked.part, then checks
 * what a peer received, what Config holds, or what a tab shows. Before each test user.dat and
 * ban.dat are deleted so neither carries over; after it the bot's Live connection and remote
 * server are stopped, the peers closed and the window disposed.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import core.Config;

import gui.List;

import irc.IRCPeer;

import java.awt.event.WindowEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.net.Socket;
import java.security.Permission;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import live.LivePeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import remotecontrol.RemoteUser;
import remotecontrol.RemoteUserLevel;

public class WindowTest {
	/**
	 * Tab indexes of the window's tabbed pane; IRC and LIVE also go to Linked.await, where they
	 * index text areas in the order found.
	 */
	private static final int IRC = 0, LIVE = 1, SETTINGS = 2, LIVE_INFO = 3, REMOTE = 4, ABOUT = 5;

	private IRCPeer irc;
	private LivePeer live;
	private Linked bot;

	@Before
	public void open() throws Exception {
		new File("user.dat").delete();
		new File("ban.dat").delete();
		this.irc = new IRCPeer();
		this.live = new LivePeer();
		this.bot = new Linked(this.irc.getPort(), this.live.getPort(), true);
	}

	@After
	public void close() throws Exception {
		this.bot.live.stop();
		this.bot.rs.stopServer();
		this.irc.close();
		this.live.close();
		this.bot.gui.dispose();
	}

	/**
	 * doClick runs the button's action listeners on this thread before returning.
	 */
	private void click(String button) throws Exception {
		((JButton)this.bot.part(button)).doClick();
	}

	private void type(String field, String text) throws Exception {
		((JTextField)this.bot.part(field)).setText(text);
	}

	private void tab(int index) throws Exception {
		((JTabbedPane)this.bot.part("getTabs")).setSelectedIndex(index);
	}

	@Test
	public void ircTabStartsSpeaksAdvertisesAndStops() throws Exception {
		this.click("getBStart");
		this.irc.register("bf2bot");
		this.irc.send(":bf2bot!~bf2_ircbot@localhost JOIN :#bf2");
		// Numeric 471 is the server's reply for a channel that is full; the window is expected to
		// report it.
		this.irc.send(":irc.test 471 bf2bot #full :Cannot join channel (+l)");
		this.bot.await(IRC, "#full is full.");
		this.type("getTfNickname_irc", "guibot");
		this.click("getBChangeNickname");
		assertEquals("NICK guibot", this.irc.expect("NICK"));
		this.type("getTfChannel_irc", "#new");
		this.type("getTfChannelPassword_irc", "key");
		this.click("getBJoinChannel");
		assertEquals("JOIN #new key", this.irc.expect("JOIN"));
		this.type("getTfChannel", "#ads");
		this.type("getTfPassword", "adkey");
		this.click("getBAdd");
		assertEquals("JOIN #ads adkey", this.irc.expect("JOIN"));
		this.irc.send(":bf2bot!~bf2_ircbot@localhost JOIN :#ads");
		this.irc.sync();
		List channels = this.bot.part("getList_channels");
		assertEquals("#ads", channels.getModel().getElementAt(0));
		// Selecting the entry fills the password field with the key it was added with.
		channels.setSelectedIndex(0);
		assertEquals("adkey", ((JTextField)this.bot.part("getTfPassword")).getText());
		this.type("getTfTimer", "3");
		this.click("getBChange_Timer");
		assertEquals("3", Config.getConfig("irc_ad_timer"));
		// \00304 is the octal escape for control character 3 followed by 04, an IRC colour code;
		// the chat tab shows the text without it while the PRIVMSG carries it unchanged.
		this.type("getTfChat", "hello \00304red");
		this.click("getBSend");
		this.bot.await(IRC, "<bf2bot> hello red");
		assertEquals("PRIVMSG #bf2 :hello \00304red", this.irc.expect("PRIVMSG"));
		this.click("getBStop");
		assertEquals("QUIT :", this.irc.expect("QUIT"));
	}

	@Test
	public void liveTabStartsConnectsStopsAndSetsTimers() throws Exception {
		this.click("getBStart_live");
		this.live.login();
		this.bot.await(LIVE, "BF2 Test Server");
		JCheckBox score = this.bot.part("getCheckPlayerScore");
		// Toggles the checkbox; the assertion needs live_enable_score to have been on before the
		// click.
		score.doClick();
		assertEquals("false", Config.getConfig("live_enable_score"));
		this.type("getTfTicketstatus", "5");
		this.click("getBTicketstatus");
		this.type("getTfNospawn", "7");
		this.click("getBNospawn");
		assertEquals("5", Config.getConfig("live_ticketstatus_timer"));
		assertEquals("7", Config.getConfig("live_nospawn_timer"));
		this.click("getBStop_live");
		this.bot.await(LIVE, "Connection closed by Client");
		this.type("getTfLiveServer_live", "127.0.0.1");
		this.type("getTfLivePort_live", String.valueOf(this.live.getPort()));
		this.type("getPfLivePassword_live", "secret");
		this.click("getBConnect_live");
		this.live.login();
		this.bot.await(LIVE, "Connection closed by Client ][ packets received: 4");
	}

	@Test
	public void settingsTabSavesResetsAndLocksWhileConnected() throws Exception {
		JTextField port = this.bot.part("getTfPort_ircs");
		assertEquals(Config.getConfig("irc_port"), port.getText());
		JSlider key = this.bot.part("getSliderKey");
		key.setValue(9);
		assertEquals("9", ((JTextField)this.bot.part("getTfKeyColor")).getText());
		// Saving rewrites settings.conf, so its bytes are kept and restored in finally even when
		// an assertion fails, leaving later tests the same file.
		byte[] saved = Files.readAllBytes(Paths.get("settings.conf"));
		try {
			this.click("getBSaveConfig");
			port.setText("7000");
			this.click("getBResetConfig");
			assertEquals(Config.getConfig("irc_port"), port.getText());
			assertEquals("9", Config.getConfig("color_key"));
		} finally {
			Files.write(Paths.get("settings.conf"), saved);
		}
		// Connecting directly, then opening the settings tab, should leave the port field disabled
		// while IRC is connected.
		this.bot.irc.connect();
		this.irc.register("bf2bot");
		this.tab(SETTINGS);
		assertFalse(port.isEnabled());
	}

	@Test
	public void liveInfoTabShowsTeamsAndPlayers() throws Exception {
		this.bot.live.connect();
		this.live.login();
		this.bot.await(LIVE, "timelimit");
		JPanel info = (JPanel)((JTabbedPane)this.bot.part("getTabs")).getComponentAt(LIVE_INFO);
		// First label of the tab's first panel, which the expected text below begins with.
		JLabel version = (JLabel)((JPanel)info.getComponent(0)).getComponent(0);
		// each opening fills the tab at once: blank it, open it, look
		for (int opened = 0; opened < 100; opened++) {
			// Blanking it keeps text from an earlier opening from passing the check.
			version.setText("");
			// Selecting another tab first matters: setSelectedIndex with the index already
			// selected fires no change.
			this.tab(IRC);
			this.tab(LIVE_INFO);
			// Waits up to 200 × 10 ms, two seconds, per opening for the labels joined by | to
			// start as expected.
			for (int i = 0; i < 200 && !labels(info).startsWith("2.0|version:|MEC|US|"); i++) Thread.sleep(10);
			assertTrue("opening " + opened, labels(info).startsWith("2.0|version:|MEC|US|"));
		}
		JTable team1 = this.bot.part("getTableTeam1");
		assertEquals(2, team1.getRowCount());
		assertEquals("Alpha", team1.getValueAt(0, 0));
		assertEquals("20", team1.getValueAt(0, 1));
		assertEquals(1, ((JTable)this.bot.part("getTableTeam2")).getRowCount());
	}

	/**
	 * Joins label texts depth-first, each followed by |; a JLabel is itself a Container, but the
	 * first test catches it so its children are never searched.
	 */
	private static String labels(java.awt.Container c) {
		StringBuilder text = new StringBuilder();
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JLabel) text.append(((JLabel)child).getText()).append('|');
			else if (child instanceof java.awt.Container) text.append(labels((java.awt.Container)child));
		}
		return text.toString();
	}

	@Test
	public void remoteTabManagesServerUsersConnectionsAndBans() throws Exception {
		// Binding port 0 lets the system pick a free port, which is freed again for the remote
		// server to bind.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		Config.setConfig("rc_port", port);
		JCheckBox enable = this.bot.part("getCheckRemoteControl");
		// Flipping to the opposite state first makes the final setSelected(true) a real change,
		// since setSelected notifies listeners only when the state changes.
		enable.setSelected(!enable.isSelected());
		enable.setSelected(true);
		assertTrue(this.bot.rs.isListening());
		this.type("getTfName_rc", "carol");
		this.type("getTfPassword_rc", "pw");
		this.click("getBCreateUser");
		List users = this.bot.part("getListUsers");
		users.setSelectedIndex(0);
		((javax.swing.JRadioButton)this.bot.part("getRbAdmin")).doClick();
		this.click("getBApplyLevel");
		assertEquals(RemoteUserLevel.ADMIN, this.bot.rs.getUserList().getUser("carol").getUserLevel());
		try (Socket client = new Socket("127.0.0.1", port)) {
			// Polls up to 50 × 100 ms for the server to register the raw socket as a peer, before
			// Refresh fills the table.
			for (int i = 0; i < 50 && this.bot.rs.getPeers().isEmpty(); i++) Thread.sleep(100);
			this.click("getBRefresh");
			JTable table = this.bot.part("getTableRemote");
			assertEquals("127.0.0.1", table.getValueAt(0, 3));
			table.setRowSelectionInterval(0, 0);
			this.click("getBBan");
			assertTrue(this.bot.rs.getUserList().isBanned("127.0.0.1"));
		}
		List bans = this.bot.part("getListBans");
		bans.setSelectedIndex(0);
		this.click("getBUnban");
		assertFalse(this.bot.rs.getUserList().isBanned("127.0.0.1"));
		users.setSelectedIndex(0);
		this.click("getBRemoveUser");
		assertEquals(null, this.bot.rs.getUserList().getUser("carol"));
		enable.setSelected(false);
		assertFalse(this.bot.rs.isListening());
	}

	@Test
	public void aboutTabOpensAndClosingStopsEverything() throws Exception {
		this.tab(ABOUT);
		this.bot.irc.connect();
		this.irc.register("bf2bot");
		this.irc.send(":bf2bot!~bf2_ircbot@localhost JOIN :#bf2");
		this.irc.sync();
		this.bot.live.connect();
		this.live.login();
		this.bot.await(LIVE, "timelimit");
		// System.exit now throws SecurityException carrying its status instead of ending the JVM;
		// every other permission check passes.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) { }

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The closing handler runs on this thread, so its exit call surfaces here as the
			// exception; status 0 is expected.
			this.bot.gui.dispatchEvent(new WindowEvent(this.bot.gui, WindowEvent.WINDOW_CLOSING));
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals("QUIT :", this.irc.expect("QUIT"));
		assertFalse(this.bot.live.isConnected());
	}
}
