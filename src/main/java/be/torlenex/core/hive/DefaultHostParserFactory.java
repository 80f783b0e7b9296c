package be.torlenex.core.hive;

import be.torlenex.core.HostParser;
import be.torlenex.core.HostParserFactory;

/**
 *
 * Creates a new HostParser for each prefix.
 */

public class DefaultHostParserFactory implements HostParserFactory  {
    /**
     * Each call wraps the given prefix in a new parser; nothing is shared between prefixes.
     */
    public HostParser createNewInstance(String from) {
        return new DefaultHostParser(from);
    }

}
