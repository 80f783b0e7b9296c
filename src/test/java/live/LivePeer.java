package live;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** A scripted live module of a Battlefield 2 server on a loopback port. */
public class LivePeer implements Closeable {
	private ServerSocket server;
	private Socket client;
	private BufferedReader in;
	private OutputStream out;

	public LivePeer() throws IOException {
		// Port 0 picks a free port; backlog 1 and loopback only, since only the bot connects.
		this.server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		this.server.setSoTimeout(10000);
	}

	public int getPort() {
		return this.server.getLocalPort();
	}

	/** accepts the bot and greets it with a protocol version */
	public void accept(String version) throws IOException {
		this.client = this.server.accept();
		this.client.setSoTimeout(10000);
		this.in = new BufferedReader(new InputStreamReader(this.client.getInputStream()));
		this.out = this.client.getOutputStream();
		// The first packet the bot reads is the welcome with the protocol version.
		this.send("welcome", version);
	}

	/** accepts the bot, lets it log in and answers its first questions */
	public void login() throws IOException {
		this.accept("2.0");
		// The password sent is the one the settings file holds for live_password, since Linked
		// passes it on.
		this.expect("login secret");
		this.send("auth", "1");
		// expect skips other lines, so the bot must ask si, pl and cps in this order.
		this.expect("si");
		this.expect("pl");
		this.expect("cps");
		this.send("si", "BF2 Test Server\t16567\t32\t3\t4\tUS\tMEC\tgpm_cq\tbf2\t64\t1800\t120\t1");
		this.send("pl", "1\tAlpha\t1\t0\t20\t8\t2\t2\tBravo\t1\t0\t12\t5\t4\t3\tCharlie\t2\t0\t16\t6\t3");
		this.send("cps", "1\t1\t2\t1\t3\t2");
	}

	public void send(String cmd, String fields) throws IOException {
		// A packet is \003, the command, \003, the tab-separated fields, and \005 at the end;
		// getBytes uses the platform charset.
		this.write(("\003" + cmd + "\003" + fields + "\005").getBytes());
	}

	/**
	 * Raw writes let tests send bytes that are not a valid packet.
	 */
	public void write(byte[] data) throws IOException {
		this.out.write(data);
		this.out.flush();
	}

	/** reads the bot's commands until this one */
	public void expect(String command) throws IOException {
		String line;
		while ((line = this.in.readLine()) != null) {
			// The whole line must match, unlike IRCPeer's prefix match.
			if (line.equals(command)) return;
		}
		throw new IOException("closed before " + command);
	}

	public void close() throws IOException {
		if (this.client != null) this.client.close();
		this.server.close();
	}
}
