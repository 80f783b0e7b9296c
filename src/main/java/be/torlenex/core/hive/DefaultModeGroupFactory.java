/*
 * Returns a new, empty DefaultModeGroup on each call, so callers do not share one group.
 */
package be.torlenex.core.hive;

import be.torlenex.core.ModeGroup;
import be.torlenex.core.ModeGroupFactory;

public class DefaultModeGroupFactory implements ModeGroupFactory
{
    /**
     * @see be.torlenex.core.ModeGroupFactory#createNewInstance()
     */
    public ModeGroup createNewInstance()
    {
        return new DefaultModeGroup();
    }
}
