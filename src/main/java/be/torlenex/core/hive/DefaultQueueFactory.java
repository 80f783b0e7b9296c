/*
 * Hands out a new, empty DefaultQueue on each call, a first-in first-out list of strings.
 */
package be.torlenex.core.hive;

import be.torlenex.core.Queue;
import be.torlenex.core.QueueFactory;

public class DefaultQueueFactory implements QueueFactory
{
    /**
     * @see be.torlenex.core.QueueFactory#createNewInstance()
     */
    public Queue createNewInstance()
    {
        return new DefaultQueue();
    }
}
