package be.torlenex.core.hive;

import be.torlenex.core.IRCServer;
import be.torlenex.core.IRCServerFactory;

/**
 * Creates a new DefaultIRCServer on every call, passing host and port through as given.
 */
public class DefaultIRCServerFactory implements IRCServerFactory
{
    /**
     * Method that will create a new instance of IRCServer.
     * @param host
     * @param port
     * @return
     */
    public IRCServer createNewInstance(String host, int port)
    {
        return new DefaultIRCServer(host,port);
    }
}
