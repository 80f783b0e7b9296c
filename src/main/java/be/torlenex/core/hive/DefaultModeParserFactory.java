/*
 * Creates a DefaultModeParser bound to the given IRCApplication, which the parser later asks for
 * the queue factory class when it parses.
 */
package be.torlenex.core.hive;

import be.torlenex.core.IRCApplication;
import be.torlenex.core.ModeParser;
import be.torlenex.core.ModeParserFactory;

public class DefaultModeParserFactory implements ModeParserFactory
{
    /**
     * @see be.torlenex.core.ModeParserFactory#createNewInstance(be.torlenex.core.IRCApplication)
     */
    public ModeParser createNewInstance(IRCApplication app)
    {
        return new DefaultModeParser(app);
    }
}
