/*
 * Listens on a TCP port for remote-control clients, closes connections from banned addresses, and
 * wraps every other socket in a RemoteClientConnection that is added to the peer list and started.
 * Clients remove themselves through unregisterClient when their reading thread ends. stopServer
 * disconnects every peer and then closes the listening socket, which makes the blocked accept
 * throw, so the accept loop sees isRunning false and exits. The server also hands its live and IRC
 * connections to clients in the package.
 */
package remotecontrol;

import irc.IRCConnection;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.LiveConnection;

import log.Log;

public class RemoteServer implements Runnable
{
  private ServerSocket socket = null;
  private int port;
  private boolean isRunning = false;
  private List<RemoteClientProtocol> peers;
  private LiveConnection live = null;
  private IRCConnection irc = null;
  private RemoteUserList userlist = null;
  private Thread thread = null;
  
  public RemoteServer()
  {
    // Copy-on-write, so stopServer and the table model can iterate while client threads remove
    // themselves.
    peers = new CopyOnWriteArrayList<RemoteClientProtocol>();
    userlist = new RemoteUserList();
  }
  
  public RemoteUserList getUserList()
  {
    return userlist;
  }
  
  public int getPort()
  {
    return port;
  }
  
  public boolean isListening()
  {
    if (socket != null && socket.isBound() && !socket.isClosed())
    {
      return true;
    }
    return false;
  }
  
  public void startServer(int port)
  {
    this.port = port;
    try
    {
      // Requests a queue of up to 10 pending connections.
      socket = new ServerSocket(port,10);
    }
    catch(IOException e)
    {
      // When binding fails, no accept thread starts and isRunning stays false.
      onFailedToBind();
      return;
    }
    isRunning = true;
    thread = new Thread(this);
    thread.start();
  }
  
  public void stopServer()
  {
    isRunning = false;
    for(RemoteClientProtocol rc : peers)
    {
      // Only shuts the client's input; the client's own thread then unregisters it and closes the
      // connection.
      rc.disconnect();
    }
    if (socket != null)
    {
      try
      {
        socket.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
        Log.writeError(e);
        Log.writeln("RemoteServerProtocol.stopServer(): " + e.getMessage() );
      }
    }
    if( thread != null )
      thread.interrupt();
  }
  
  public void run()
  {
    while (isRunning)
    {
      try
      {
        // accept client, create protocol and register peer
        Socket s = socket.accept();
        if( getUserList().isBanned( s.getInetAddress().getHostAddress() ) )
        {
        	s.close();
        	continue;
        }
        RemoteClientConnection client = new RemoteClientConnection(s,this);
        // Added before start, so unregisterClient can find the client even if it ends at once.
        peers.add(client);
        client.start();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  public void setLiveConnection(LiveConnection live)
  {
    this.live = live;
  }
  
  public void setIRCConnection(IRCConnection irc)
  {
    this.irc = irc;
  }
  
  LiveConnection getLiveConnection()
  {
    return live;
  }
  
  IRCConnection getIRCConnection()
  {
    return irc;
  }
  
  /**
   * Query service method and return list of peers
   * @return the list of registered peers
   */
  public List<RemoteClientProtocol> getPeers()
  {
    return peers;
  }
  
  /**
   * Unregister client from client list
   * @param client The client to unregister
   */
  public void unregisterClient(RemoteClientProtocol client)
  {
    peers.remove(client);
  }
  
  /**
   * Will be called when socket binding fails
   *
   */
  public void onFailedToBind()
  {
    Log.writeln("[remotecontrol, error] Port \"" + port + "\" may not be available or accessible!");
  }
}
