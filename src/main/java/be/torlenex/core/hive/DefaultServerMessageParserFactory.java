/*
 * Returns a new DefaultServerMessageParser with empty prefix, command and params and no parameter
 * array until parse is called.
 */
package be.torlenex.core.hive;

import be.torlenex.core.ServerMessageParser;
import be.torlenex.core.ServerMessageParserFactory;

public class DefaultServerMessageParserFactory implements ServerMessageParserFactory
{
    /**
     * @see be.torlenex.core.ServerMessageParserFactory#createNewInstance()
     */
    public ServerMessageParser createNewInstance()
    {
        return new DefaultServerMessageParser();
    }
}
