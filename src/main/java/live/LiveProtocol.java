/*
 * Runs a socket client that reads and parses packets on its own thread. connect resolves the host,
 * opens the socket, sets isRunning and starts a thread running run. run repeatedly calls
 * receivePacket, which reads into the shared buffer until checkPacket accepts it, and then passes
 * that buffer and buf_len to parsePacket. Socket failures, refused connections and bad packets go
 * to overridable hook methods. disconnect clears isRunning and closes the streams, which ends the
 * loop.
 */
package live;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import log.Log;

public abstract class LiveProtocol implements Runnable
{
	// Constants
	private static final int TIMEOUT = 1000;
	// IO
	private Socket socket = null;
	private InputStream input = null;
	private OutputStream output = null;
	private byte[] data = null;
	/**
	 * Starts as the buffer capacity. After each read it holds that read's byte count, or -1 after
	 * a socket failure, which tells run to skip parsing.
	 */
	private int buf_len = 1024;
	private byte[] buffer = new byte[buf_len];
	// Connection
	protected String host;
	protected int port;
	private boolean isRunning = false;


	public LiveProtocol (String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	public boolean isConnected ()
	{
		// isRunning is cleared by disconnect before the socket closes, so a disconnect in progress
		// already reports false.
		if (isRunning && socket != null && socket.isConnected() && !socket.isClosed())
			return true;

		return false;
	}

	public void connect () throws UnknownHostException, IOException
	{
		// Connecting again while connected does nothing, so a second reader thread is never
		// started.
		if (!this.isConnected())
		{
			InetAddress ia = InetAddress.getByName(this.host);

			// A failed socket open is reported through onConnectionRefused and returns normally.
			// Only the host lookup above can throw out of this method.
			try {
				this.socket = new Socket (ia, this.port);
			}
			catch (Exception e) {
				this.onConnectionRefused (e.getMessage());
				return;
			}

			this.input = this.socket.getInputStream();
			this.output = this.socket.getOutputStream();

			// isRunning must be set before the thread starts, or the loop in run would stop at
			// once.
			this.isRunning = true;
			Thread thread = new Thread(this);
			thread.start();
		}
	}

	public void disconnect ()
	{
		// Cleared first so the loop in run exits. Closing the socket also ends a blocked read,
		// which receivePacket reports as a client-side close.
		this.isRunning = false;

		if (this.socket != null)
		{
			try {
				if (this.input != null)
					this.input.close();

				if (this.output != null)
					this.output.close();

				this.socket.close();
			}
			catch (IOException e) {
				e.printStackTrace();
				Log.writeError(e);
				Log.writeln("LiveProtocol.disconnect(): " + e.getMessage());
			}
		}
	}

	protected abstract boolean checkPacket (byte[] data, int length) throws InvalidPacketException;
	protected abstract void parsePacket (byte[] data, int i) throws InvalidPacketException;

	public void send(String command) throws IOException
	{
		// The output stream is set only by a successful connect. The string is encoded with the
		// platform default charset.
		this.output.write(command.getBytes());
	}

	private void receivePacket () throws SocketTimeoutException, IOException, InvalidPacketException
	{
		boolean more = true;
		while (more)
		{
			try {
				// Each read refills the buffer from index 0, so checkPacket sees only the bytes of
				// this read.
				this.buf_len = this.input.read(this.buffer);

				// End of stream becomes a SocketException so that it takes the same server-close
				// path as a reset.
				if (this.buf_len == -1)
					throw new SocketException("Connection problem");

				if (checkPacket(this.buffer, this.buf_len))
					more = false;
			}
			catch (SocketException e)
			{
				e.printStackTrace();
				// A message equal to "socket closed", ignoring case, counts as a close from this
				// side. Any other message disconnects and reports a server close.
				if (!"socket closed".equalsIgnoreCase(e.getMessage())) // reset, problem or any other failure
				{
					disconnect ();
					this.onConnectionClosedbyServer();
				}
				else
					this.onConnectionClosedbyClient();

				this.buf_len = -1;
				break;
			}
			catch (InvalidPacketException e)
			{
				throw e;
			}
			catch (Exception e)
			{
				Log.writeln("BIG ERROR OCCURED IN LiveProtocol.receivePacket() !!!!!");
				e.printStackTrace();
				Log.writeError(e);
			}
		}
	}

	public void run ()
	{
		// If connect has not opened a socket, run only logs an error and returns.
		if (this.socket != null  &&  this.socket.isConnected())
		{
			while (isRunning  &&  this.socket.isConnected()  &&  !this.socket.isClosed())
			{
				try {
					receivePacket();
					if (this.buf_len != -1)
						parsePacket (getBuffer(), this.buf_len);
				}
				catch (InvalidPacketException e)
				{
					this.onInvalidPacket(e.getMessage());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else
		{
			Log.writeln("Error in run() => connect first!");
			return;
		}
	}

	protected String parseString (byte[] data, int i, byte token)
	{
		int start = i;

		// The token must occur at or after index i, or the scan runs past the array end and
		// throws. Example: bytes "ab;c", i 0, token ';' gives "ab".
		while (data[i] != token)
			i++;

		return new String(data, start, i - start);
	}

	public void onConnectionClosedbyServer () { }
	public void onConnectionRefused (String reason) { }
	public void onConnectionClosedbyClient () { }
	public void onInvalidPacket (String reason) { }

	// Getters
	public String getHost ()
	{
		return this.host;
	}

	public int getPort ()
	{
		return this.port;
	}

	public String getIP ()
	{
		if (this.socket != null  &&  this.socket.isConnected()  && !this.socket.isClosed())
			return this.socket.getInetAddress().getHostAddress();
		else
			return "";
	}

	//Buffer
	protected byte[] getBuffer ()
	{
		return this.buffer;
	}

	/**
	 * The new array is filled by later reads, and its length caps how many bytes one read returns.
	 */
	protected void setBuffer (byte[] buffer)
	{
		this.buffer = buffer;
	}
}
