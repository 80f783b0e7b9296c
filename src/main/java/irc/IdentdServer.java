/*
 * Answers ident queries on port 113 from one daemon thread: startIdentd binds the socket and
 * starts run, which serves one connection at a time and replies to a single query line with the
 * fixed user name.
 */
package irc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

import log.Log;

/**
 * Ident responder (RFC 1413) on port 113: answers each query with the
 * user name the bot registers with.
 */
public class IdentdServer implements Runnable {
	private static final int PORT = 113;
	private static final String USERNAME = "bf2_ircbot"; // as IRCConnection registers

	private ServerSocket socket = null;

	public synchronized void startIdentd() {
		// A second call while the socket is open does nothing.
		if (this.socket != null && !this.socket.isClosed()) return;
		try {
			this.socket = new ServerSocket(PORT);
		} catch (IOException e) {
			Log.writeln("[identd, error] " + e.getMessage());
			return;
		}
		Thread thread = new Thread(this);
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		while (!this.socket.isClosed()) {
			try (Socket s = this.socket.accept()) {
				// The ten-second read timeout keeps one silent client from holding up the single
				// accept loop.
				s.setSoTimeout(10000);
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				String query = in.readLine();
				// A query "6667, 40000" is answered as "6667, 40000 : USERID : UNIX : bf2_ircbot".
				if (query != null) out.print(query.trim() + " : USERID : UNIX : " + USERNAME + "\r\n");
				out.flush();
			} catch (IOException e) {
				Log.writeln("[identd, error] " + e.getMessage());
			}
		}
	}
}
