/*
 * Builds a DefaultMode from a mode char and a parameter; DefaultMode turns a null parameter into
 * an empty string.
 */
package be.torlenex.core.hive;

import be.torlenex.core.Mode;
import be.torlenex.core.ModeFactory;

public class DefaultModeFactory implements ModeFactory
{
    /**
     * @see be.torlenex.core.ModeFactory#createNewInstance(char, java.lang.String)
     */
    public Mode createNewInstance(char c, String parameter)
    {
        return new DefaultMode(c, parameter);
    }
}
