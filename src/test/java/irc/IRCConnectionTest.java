package irc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.Linked;

public class IRCConnectionTest {
	private IRCPeer peer;
	private Linked bot;

	@Before
	public void connect() throws Exception {
		this.peer = new IRCPeer();
		this.bot = new Linked(this.peer.getPort(), 1);
		this.bot.irc.connect();
		this.peer.register("bf2bot");
	}

	@After
	public void close() throws Exception {
		this.peer.close();
	}

	@Test
	public void registersAndJoinsBothChannels() throws Exception {
		assertEquals("USERHOST bf2bot", this.peer.expect("USERHOST"));
		assertEquals("JOIN #bf.live", this.peer.expect("JOIN"));
		assertEquals("JOIN #bf2", this.peer.expect("JOIN"));
		this.peer.send(":bf2bot!~bf2_ircbot@localhost JOIN :#bf2");
		assertEquals("MODE #bf2", this.peer.expect("MODE"));
		assertTrue(this.bot.irc.isConnected());
	}
}
