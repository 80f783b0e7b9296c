package be.torlenex.core.hive;

import be.torlenex.core.IRCApplication;
import be.torlenex.core.IRCConnection;
import be.torlenex.core.IRCConnectionFactory;
import be.torlenex.core.IRCConnectionHandler;
import be.torlenex.core.IRCServer;
import be.torlenex.core.IRCServerFactory;
import be.torlenex.core.ServerMessageParser;
import be.torlenex.core.ServerMessageParserFactory;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Keeps one IRCConnection per IRCServer in a map keyed by the server. The factory classes are
 * instantiated by reflection on every call, so changing one through a setter only affects
 * connections and servers created afterwards.
 */
public class DefaultIRCConnectionHandler implements IRCConnectionHandler
{
    private IRCApplication ircApplication;
    private HashMap connectionList;
    private Class ircConnectionFactoryClass;
    private Class ircServerFactoryClass;
    private Class serverMessageParserFactoryClass;
    
    /**
     * Constructor with IRCApplication as argument. It will set this as the 
     * ircApplication and the default factory classes.
     */
    public DefaultIRCConnectionHandler(IRCApplication ircapp)
    {
        ircApplication = ircapp;
        
        // get default classes
        ircConnectionFactoryClass = DefaultIRCConnectionFactory.class;
        ircServerFactoryClass = DefaultIRCServerFactory.class;
        serverMessageParserFactoryClass = DefaultServerMessageParserFactory.class;
        
    
        // Lookups go through HashMap, so they depend on how IRCServer implements equals and
        // hashCode.
        connectionList = new HashMap();
    }
    
    /**
     * Method to add a new connection to the handler.
     * @param ircs
     * @return
     */
    public IRCConnection addConnection(IRCServer ircs)
    {
        IRCConnection currentCon = null;
        
        try
        {
            // The parser is built first because the connection factory takes it as an argument,
            // and each connection gets its own parser instance. newInstance needs a public
            // no-argument constructor on the factory class.
            ServerMessageParser mParser = ((ServerMessageParserFactory)getServerMessageParserFactoryClass().newInstance()).createNewInstance();
        
            currentCon = ((IRCConnectionFactory)getIRCConnectionFactoryClass().newInstance()).createNewInstance(ircApplication, ircs, mParser);
            // A second add for the same server replaces the earlier connection in the map.
            connectionList.put(ircs, currentCon);
        }
        catch (Exception e)
        {
            // Any failure is printed and null is returned with nothing stored. This includes a
            // factory class that does not implement the expected interface, which fails at the
            // cast.
            System.err.println(e);
        }
        
        return currentCon;
    }

    /**
     * Method to set a connection
     * @param iCon
     * @param ircs
     * @return
     */
    public IRCConnection setConnection(IRCConnection iCon, IRCServer ircs)
    {
        // Only replaces an existing entry. For an unknown server the map is left unchanged and
        // null is returned.
        if(getConnection(ircs) != null)
        {
        
            connectionList.remove(ircs);
            connectionList.put(ircs, iCon);
            return iCon;
        }
        
        return null;
    }

    /**
     * Method to remove a connection
     * @param ircs
     */
    public void removeConnectionOfServer(IRCServer ircs)
    {
        connectionList.remove(ircs);
    }
    
    /**
     * Method to fetch a connection
     * @param ircs
     * @return
     */
    public IRCConnection getConnection(IRCServer ircs)
    {
        return (IRCConnection)connectionList.get(ircs);
    }
    
    /**
     * Method to fetch the server of a connection.
     * @param ircc
     * @return
     */
    public IRCServer getServer(IRCConnection ircc)
    {
        IRCServer currItem = null;
        boolean foundMatch = false;
        
        // Linear scan over all servers. HashMap iteration order is unspecified, so if one
        // connection is stored under several servers, any of them may be returned.
        Iterator keys = connectionList.keySet().iterator();
        
        while(!foundMatch && keys.hasNext())
        {
            currItem = (IRCServer)keys.next();
            
            // Compared by identity, not equals: only the very same connection object matches.
            if((IRCConnection)connectionList.get(currItem) == ircc)
            {
                foundMatch = true;
            }
        }
        
        // The flag is needed because currItem still holds the last key visited when nothing
        // matched.
        if(foundMatch)
        {
            return currItem;
        }
        
        return null;
    }

    /**
     * Method to create a new IRCServer
     * @param hostname
     * @param port
     * @return
     */
    public IRCServer createIRCServer(String hostname, int port)
    {
        IRCServer ircs = null;              //default null
        
        try
        {
            // As in addConnection, a failing or mistyped factory class is printed and null is
            // returned.
            ircs = ((IRCServerFactory)getIRCServerFactoryClass().newInstance()).createNewInstance(hostname, port);
        }
        catch(Exception e)
        {
            System.err.println(e);
        }
        
        return ircs;
    }

    /**
     * Method to fetch an iterator containing all connections
     * @return
     */
    public Iterator getAllConnections()
    {
        // Both iterators are views over the live map. Adding or removing connections while
        // iterating makes the next call to next() throw ConcurrentModificationException.
        return connectionList.values().iterator();
    }

    /**
     * Method to fetch an iterator containing all servers
     * @return
     */
    public Iterator getAllServers()
    {
        return connectionList.keySet().iterator();
    }

    /**
     * Method to fetch the amount of connections
     * @return
     */
    public int getAmountOfConnections()
    {
        return connectionList.size();
    }

    /**
     * Method to fetch the factory class to use.
     * @return
     */
    public Class getIRCServerFactoryClass()
    {
        return ircServerFactoryClass;
    }

    /**
     * Method to set the factory class to use.
     * Must implement IRCServerFactory.
     * @param ircsfc
     */
    public void setIRCServerFactoryClass(Class ircsfc)
    {
        // Nothing is checked here. A class that is not an IRCServerFactory only fails later, in
        // createIRCServer.
        ircServerFactoryClass = ircsfc;
    }

    /**
     * Method to fetch the factory class used to create the connection instances.
     * @return
     */
    public Class getIRCConnectionFactoryClass()
    {
        return ircConnectionFactoryClass;
    }

    /**
     * Method to set the factory class to use.
     * Must implement IRCConnectionFactory.
     * @param ircsfc
     */
    public void setIRCConnectionFactoryClass(Class ircsfc)
    {
        ircConnectionFactoryClass = ircsfc;
    }

    public Class getServerMessageParserFactoryClass()
    {
        return this.serverMessageParserFactoryClass;
    }
    
    public void setServerMessageParserFactoryClass(Class factoryClass)
    {
        this.serverMessageParserFactoryClass = factoryClass;
    }
    
    /**
     * @return the ircApplication
     * @uml.property  name="ircApplication"
     */
    public IRCApplication getApplication()
    {
        return this.ircApplication;
    }
    
    /**
     * @param app the ircApplication to set
     * @uml.property  name="ircApplication"
     */
    public void setApplication(IRCApplication app)
    {
        this.ircApplication = app;
    }
}
