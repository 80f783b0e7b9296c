/*
 * Builds a DefaultIRCConnection from the given application, server and message parser, a fresh
 * unconnected instance on each call, on which connect must still be called.
 */
package be.torlenex.core.hive;

import be.torlenex.core.IRCApplication;
import be.torlenex.core.IRCConnection;
import be.torlenex.core.IRCConnectionFactory;
import be.torlenex.core.IRCServer;
import be.torlenex.core.ServerMessageParser;

public class DefaultIRCConnectionFactory implements IRCConnectionFactory {
    public IRCConnection createNewInstance(IRCApplication ircapp, IRCServer server, ServerMessageParser parser) {
        return new DefaultIRCConnection(ircapp, server, parser);
    }

}
