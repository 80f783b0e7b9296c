/*
 * Drives the bot's live-server connection against LivePeer, a scripted server that sends
 * tab-separated fields framed by control bytes, and waits with Linked.await until the expected
 * text appears. started connects, lets LivePeer log the bot in and answer its server, player and
 * control-point queries, then waits for the time limit line. Some tests also run an IRCPeer to
 * check how the live side and the IRC side meet.
 */
package live;

import core.Config;

import irc.IRCPeer;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Linked;

public class LiveConnectionTest {
	private static final int LIVE = 1;

	private LivePeer peer;
	private Linked bot;

	@Before
	public void link() throws Exception {
		this.peer = new LivePeer();
		this.bot = new Linked(1, this.peer.getPort(), true);
	}

	@After
	public void close() throws Exception {
		this.bot.live.stop();
		this.peer.close();
		this.bot.gui.dispose();
	}

	private void started() throws Exception {
		this.bot.live.connect();
		this.peer.login();
		this.bot.await(LIVE, "timelimit");
	}

	@Test
	public void introducesTheServerAndAnnouncesAMapChange() throws Exception {
		this.started();
		this.bot.await(LIVE, "BF2 Test Server");
		this.bot.await(LIVE, "127.0.0.1:16567");
		this.bot.await(LIVE, "strike_at_karkand");
		// 3/32 comes from the player count and maximum fields, 3 and 32.
		this.bot.await(LIVE, "3/32");
		this.bot.await(LIVE, "bf2/gpm_cq");
		// The time limit field 1800 is shown in minutes: 1800 / 60 = 30.
		this.bot.await(LIVE, "30min");
		this.peer.send("si", "BF2 Test Server\t16567\t32\t3\t0\tUS\tMEC\tgpm_cq\tbf2\t64\t1800\t0\t1");
		this.bot.await(LIVE, "kubra_dam");
		this.bot.live.stop();
		this.bot.await(LIVE, "Connection closed by Client");
	}

	@Test
	public void startsWhenTheBotHasJoinedItsChannel() throws Exception {
		Config.setConfig("irc_start_live_at_connect", true);
		try (IRCPeer irc = new IRCPeer()) {
			Config.setConfig("irc_port", irc.getPort());
			this.bot.irc.connect();
			irc.register("bf2bot");
			// With irc_start_live_at_connect set, the live login follows once the bot's join and
			// the 324 mode reply are in.
			irc.send(":bf2bot!~bf2_ircbot@localhost JOIN :#bf2");
			irc.send(":irc.test 324 bf2bot #bf2 +nt");
			this.peer.login();
			this.bot.await(LIVE, "BF2 Test Server");
		}
	}

	@Test
	public void relaysChatAndPlayers() throws Exception {
		this.started();
		this.peer.send("chat", "0\t0\t0\trestart in 5");
		this.bot.await(LIVE, "Server> restart in 5");
		this.peer.send("chat", "1\t0\t1\thello");
		this.bot.await(LIVE, "Global> Alpha: hello");
		// Chat fields are player id, dead flag, channel and text: "3\t1\t2" gives Team> *DEAD*
		// Charlie, player 3 of the pl list, dead, in the team channel; player 0 is the server.
		this.peer.send("chat", "3\t1\t2\tneed a medic");
		this.bot.await(LIVE, "Team> *DEAD* Charlie: need a medic");
		this.peer.send("chat", "2\t0\t3\tgo");
		this.bot.await(LIVE, "Squad> Bravo: go");
		// A con packet adds player 4, Delta, on team 2.
		this.peer.send("con", "4\tDelta\t2");
		this.bot.await(LIVE, "Delta");
		this.peer.send("kick", "4");
		this.peer.send("ban", "3");
		this.peer.send("discon", "2");
		// After kick, ban and disconnect of other players, a chat from Alpha still gets through,
		// so reading went on past those packets.
		this.peer.send("chat", "1\t0\t1\tstill here");
		this.bot.await(LIVE, "Alpha: still here");
	}

	@Test
	public void relaysKillsWithScoresRevivesAndCommanders() throws Exception {
		this.started();
		this.peer.send("kill", "0\t1\t2\t4\t22\t9\t2\t3\t5\t0\t16\t6\t4\t1002");
		this.bot.await(LIVE, "AlphaHMMWV (24/10/2) killed CharlieM1A2 Abrams (16/6/4) with M24");
		this.peer.send("kill", "1\t2\t3\t99\t8\t5\t4\t1\t2\t99\t20\t10\t2\t1000");
		this.bot.await(LIVE, "BravoSupport (4/5/4) teamkilled AlphaAssault (20/10/2) with M16A2");
		this.peer.send("kill", "4\t3\t4\t4\t18\t7\t3\t1\t0\t99\t20\t10\t2\t1003");
		this.bot.await(LIVE, "CharlieHMMWV (20/8/3) drove over AlphaSpecial Ops (20/10/3)");
		this.peer.send("kill", "5\t3\t4\t4\t14\t7\t3\t2\t0\t99\t4\t5\t4\t1003");
		this.bot.await(LIVE, "CharlieHMMWV (10/7/3) teamkilled/drove over BravoSpecial Ops (4/5/5)");
		this.peer.send("kill", "2\t2\t3\t10\t5\t5");
		this.bot.await(LIVE, "BravoSupport");
		this.peer.send("kill", "3\t1\t5\t0\t20\t10\t3\t1005");
		this.bot.await(LIVE, "AlphaM1A2 Abrams killed himself with C4");
		// With live_enable_score off, the kill line is sent without the score parentheses.
		Config.setConfig("live_enable_score", false);
		this.peer.send("kill", "0\t3\t2\t99\t30\t9\t3\t1\t2\t99\t18\t10\t4\t1001");
		this.bot.await(LIVE, "CharlieAssault killed AlphaAssault with AK-101");
		this.peer.send("revive", "2\t1");
		this.bot.await(LIVE, "BravoAlpha");
		this.peer.send("teamch", "3\t1");
		// Team 1 is US, as ordered in the si packet, so moving player 3 to it gives "CharlieUS".
		this.bot.await(LIVE, "CharlieUS");
		this.peer.send("cmd", "0\t2");
		this.bot.await(LIVE, "New Commander @ USBravo");
		this.peer.send("cmd", "1\t2");
		this.bot.await(LIVE, "Commander @ USBravo");
	}

	@Test
	public void alertsATeamWithoutControlPointsUntilItIsBack() throws Exception {
		Config.setConfig("live_nospawn_timer", 0);
		this.started();
		this.peer.send("cp", "2\t2\t2");
		this.bot.await(LIVE, "Marketdefended by Team US");
		this.peer.send("cp", "3\t0\t1");
		this.bot.await(LIVE, "Squareneutralized by Team US");
		// with the timer off the watcher ends at once, and a later loss is watched again
		Thread.sleep(200);
		Config.setConfig("live_nospawn_timer", 1);
		this.peer.send("cp", "3\t1\t2");
		this.bot.await(LIVE, "Squarecaptured by Team MEC");
		this.peer.send("cp", "3\t0\t1");
		// With a one-second timer, losing the last control point is announced and the bot asks for
		// team 2's alive players with apl 2.
		this.bot.await(LIVE, "MEC has no Spawnpoint left.");
		this.peer.expect("apl 2");
		this.peer.send("apl", "2\t3");
		this.bot.await(LIVE, "Alive Player: Charlie");
		this.peer.send("cp", "3\t1\t2");
		this.bot.await(LIVE, "Squarecaptured by Team MEC");
		this.bot.await(LIVE, "MEC is back in business");
	}

	@Test
	public void followsTheGameStatusAndTheTickets() throws Exception {
		Config.setConfig("live_ticketstatus_timer", 1);
		this.started();
		// live_ticketstatus_timer 1 makes the bot poll ticket status, so a ts request arrives
		// unasked.
		this.peer.expect("ts");
		this.peer.send("ts", "250\t0\t198\t-0.5");
		this.bot.await(LIVE, "MEC is losing tickets");
		this.peer.send("gs", "3");
		// The same status is sent twice; await only checks that the pregame line appears.
		this.peer.send("gs", "3");
		this.bot.await(LIVE, "pregame");
		this.peer.send("gs", "4");
		this.bot.await(LIVE, "paused");
		this.peer.send("gs", "2");
		this.bot.await(LIVE, "endgame");
		// On endgame the bot asks for the winner and the top players by itself.
		this.peer.expect("win");
		this.peer.expect("top");
		this.peer.send("win", "1\t250");
		this.bot.await(LIVE, "Team US has won the Round!");
		this.peer.send("top", "1\t20\t8\t2\t3\t16\t6\t3");
		this.bot.await(LIVE, "1. Alpha 20/8/2");
		// top fields come in groups of four per player, id, score, kills and deaths: 1, 20, 8, 2
		// gives "1. Alpha 20/8/2".
		this.bot.await(LIVE, "2. Charlie 16/6/3");
	}

	@Test
	public void answersTop3AndGameinfoAskedInIRC() throws Exception {
		try (IRCPeer irc = new IRCPeer()) {
			Config.setConfig("irc_port", irc.getPort());
			this.bot.irc.connect();
			irc.register("bf2bot");
			irc.send(":bf2bot!~bf2_ircbot@localhost JOIN :#bf2");
			irc.sync();
			this.started();
			// .top3 in the IRC channel makes the bot send top to the live server, and the reply
			// goes back to that channel.
			irc.send(":tester!~t@localhost PRIVMSG #bf2 :.top3");
			this.peer.expect("top");
			this.peer.send("top", "3\t16\t6\t3");
			irc.expect("PRIVMSG #bf2 :1. \00304Charlie 16/6/3");
			irc.send(":tester!~t@localhost PRIVMSG #bf2 :.gameinfo");
			irc.expect("PRIVMSG #bf2 :\00314\00303BF2 Test Server \00314\00303127.0.0.1:16567 \00314\00303strike_at_karkand \00314\003033/32");
		}
	}

	@Test
	public void reportsWrongPasswordVersionRefusalClosingAndBadPackets() throws Exception {
		Config.setConfig("live_password", "wrong");
		this.bot.live.connect("127.0.0.1", this.peer.getPort(), "wrong");
		this.peer.accept("2.0");
		this.peer.expect("login wrong");
		this.peer.send("auth", "0");
		this.bot.await(LIVE, "Auth failed!");
		// Two bytes without any framing bytes are an invalid packet, reported as "wrong packet".
		this.peer.write(new byte[] {'x', 'y'});
		this.bot.await(LIVE, "wrong packet");
		this.peer.close();
		this.bot.await(LIVE, "Connection closed by Server");
		// A port bound and closed again has no listener, so the connect is refused.
		ServerSocket closed = new ServerSocket(0);
		int port = closed.getLocalPort();
		closed.close();
		this.bot.live.connect("127.0.0.1", port, "secret");
		this.bot.await(LIVE, "Connection refused");
		this.peer = new LivePeer();
		this.bot.live.connect("127.0.0.1", this.peer.getPort(), "secret");
		// Version 1.0 in the welcome is refused as unsupported.
		this.peer.accept("1.0");
		this.bot.await(LIVE, "This bf_live version is not supported");
	}
}
