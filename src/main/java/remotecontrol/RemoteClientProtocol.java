package remotecontrol;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import log.Log;

/**
 * This abstract class can be used to provide a proper client handling for
 * remote hosts. This class starts a worker thread on start() and forwards
 * incoming commands to an abstract method that should be provided by subclass.
 */
public abstract class RemoteClientProtocol implements Runnable
{
  private Socket socket = null;
  private BufferedReader input = null;
  private PrintWriter output = null;
  private boolean isRunning;
  protected RemoteServer rs;
  private long connectedAt;
  private int id = 0; // self id
  /**
   * Shared by all clients. Each constructor takes the current value and advances it, so ids start
   * at 0 and increase per process.
   */
  private static int g_id = 0; // global id
  
  private Thread thread = null;
  
  public RemoteClientProtocol(Socket socket,RemoteServer rs)
  {
    this.rs = rs;
    
    this.socket = socket;
    // If the streams cannot be opened, input and output stay null. The reading thread then fails
    // on its first read and goes straight to stop().
    try
    {
       input = new BufferedReader(new InputStreamReader(socket.getInputStream()));
       output = new PrintWriter(socket.getOutputStream(),true);
    }
    catch(IOException e)
    {
      e.printStackTrace();
      Log.writeln("[remotecontrol_client, error] Error: " + e.getMessage());
    }
    connectedAt = System.currentTimeMillis();
    id = g_id++; // set to next "free" id
    
    isRunning = true;
    // The thread is only created here. start() runs it, so the subclass constructor has finished
    // before any command arrives.
    thread = new Thread(this);
  }
  
  /**
   * Greets the client, then starts reading its commands; called once the
   * subclass is set up and the server has registered this client
   */
  public void start()
  {
    // Runs on the caller's thread before reading begins, so the greeting is sent before any
    // command is handled.
    onConnect();
    thread.start();
  }
  
  // own methods
  
  /**
   * Send a message to the client.
   * @param message The message to be send
   */
  public void send(String message)
  {
    try
    {
      output.println(message);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Log.writeError(e);
    }
  }
  
  public boolean isConnected()
  {
    if(isRunning && socket != null && socket.isConnected() && !socket.isClosed())
    {
      return true;
    }
    return false;
  }
  
  public void disconnect()
  {
    isRunning = false;
    thread.interrupt();
    try
    {
      // Interrupting alone does not unblock a socket read.
      socket.shutdownInput(); // wakes the reading thread, which closes the connection
    }
    catch(IOException e) { }
  }
  
  public void force_disconnect()
  {
    disconnect();
    // Closes at once instead of waiting for the reading thread to reach stop().
    closeConnection();
  }
  
  private void stop()
  {
    rs.unregisterClient(this);
    closeConnection();
  }
    
  private void closeConnection()
  {
    if (socket != null)
    {
      try
      {
        if( input != null )
          input.close();
        if( output != null )
          output.close();
        socket.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
        Log.writeError(e);
        Log.writeln("RemoteClientProtocol.disconnect(): " + e.getMessage() );
      }
    }
  }
  
  /**
   * Reads data from Input stream, and forwards commands to parseCommand
   * (called from thread run()) 
   */
  public void run()
  {
    String message;
    try
    {
      // while we're connected
      while(isRunning && (message = input.readLine()) != null)
      {
        // Empty lines are skipped; charAt(0) would throw on them.
        if(message.length() == 0) continue;
        char trigger = message.charAt(0);
        // Lines not starting with '!' or '.' are ignored without reply.
        if(trigger == '!' || trigger == '.') // ensure correct command
        {
          // Strips the prefix and lowercases, e.g. "!HELP" becomes "help".
          message = message.substring(1).toLowerCase();
          parseCommand(message);
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
      Log.writeln("[remotecontrol_client, error] Error: " + e.getMessage());
    }
    
    // Reached on end of stream, on disconnect, or after any exception, so the client is always
    // unregistered and closed.
    stop();
  }

  /**
   * Will be triggered on incoming command
   * @param command The command as string without prefix
   */
  protected abstract void parseCommand(String command);
  
  /**
   * Will give the subclass the chance to identifiy the connected client
   * by returning a user name. (example)
   * @return The name of the user
   */
  public abstract String getUser();
  
  /**
   * Called when client connects to us
   *
   */
  public void onConnect() {}
  
  /**
   * Get IP address of connected client.
   * @return The IP as String
   */
  public String getIP()
  {
    if(isConnected())
    {
      return socket.getInetAddress().getHostAddress();
    }
    // Returns an empty string once disconnected.
    return "";
  }
  
  /**
   * Returns the time of connection in milliseconds
   * @return connect time
   */
  public long connectedAt()
  {
    return connectedAt;
  }

  /**
   * Get the connected time in readable format (hh:mm:ss)
   * @param connectedAt Milliseconds connected at
   * @return The connected time as string
   */
  public String getConnectedTime(long connectedAt)
  {
    // Example: 3725 seconds gives "01:02:05". Hours are not capped, so 100 hours gives
    // "100:00:00".
    int time = (int)((System.currentTimeMillis()-connectedAt)/1000);
    String seconds = "" + (time%60);
    if(seconds.length()<2) seconds = "0" + seconds;
    time/=60;
    String minutes = ""+(time%60);
    if(minutes.length()<2) minutes = "0" + minutes;
    time/=60;
    String hours = ""+time;
    if(hours.length()<2) hours = "0" + hours;
    return hours+":"+minutes+":"+seconds;
  }
  
  /**
   * Returns unique id of this client
   * @return Id of this client
   */
  public int getId()
  {
    return id;
  }
}
