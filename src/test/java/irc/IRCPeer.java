package irc;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** A scripted IRC server on a loopback port, standing in for ngircd in the tests. */
public class IRCPeer implements Closeable {
	private ServerSocket server;
	private Socket client;
	private BufferedReader in;
	private PrintWriter out;

	public IRCPeer() throws IOException {
		// Port 0 picks a free port; backlog 1 and loopback only, since only the bot connects.
		this.server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// accept gives up after 10 seconds, so a bot that never connects fails the test instead of
		// hanging it.
		this.server.setSoTimeout(10000);
	}

	public int getPort() {
		return this.server.getLocalPort();
	}

	/** accepts the bot and reads its registration */
	public void accept() throws IOException {
		this.client = this.server.accept();
		this.client.setSoTimeout(10000);
		this.in = new BufferedReader(new InputStreamReader(this.client.getInputStream()));
		this.out = new PrintWriter(this.client.getOutputStream(), true);
		// The registration lines are consumed, so later expects see only what follows.
		this.expect("NICK ");
		this.expect("USER ");
	}

	/** accepts the bot and welcomes it as nickname */
	public void register(String nickname) throws IOException {
		this.accept();
		this.send(":irc.test 001 " + nickname + " :Welcome");
	}

	/** closes the bot's connection, as a server does after ERROR */
	public void drop() throws IOException {
		this.client.close();
	}

	/** waits until the bot has handled all that was sent before */
	public void sync() throws IOException {
		// The bot reads lines in order, so the PONG arrives only after everything sent before it.
		this.send("PING :sync");
		this.expect("PONG :sync");
	}

	public void send(String line) {
		this.out.print(line + "\r\n");
		this.out.flush();
	}

	/** reads lines until one starts with prefix and returns it */
	public String expect(String prefix) throws IOException {
		String line;
		// Lines that do not match are dropped and cannot be expected later.
		while ((line = this.in.readLine()) != null) {
			if (line.startsWith(prefix)) return line;
		}
		// End of stream fails the test, naming the prefix that was awaited.
		throw new IOException("closed before " + prefix);
	}

	public void close() throws IOException {
		if (this.client != null) this.client.close();
		this.server.close();
	}
}
