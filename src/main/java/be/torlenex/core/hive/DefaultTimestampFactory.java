package be.torlenex.core.hive;

import be.torlenex.core.Timestamp;
import be.torlenex.core.TimestampFactory;

/**
 * Class implementing {@link be.torlenex.core.TimestampFactory}.
 * 
 * @package be.torlenex.core.hive
 *
 */
public class DefaultTimestampFactory implements TimestampFactory {

    /**
     * Creates a Timestamp instance.
     * @param t
     * 
     * @return
     * 
     * @see be.torlenex.core.TimestampFactory#createNewInstance(long)
     */
    public Timestamp createNewInstance(long t)
    {
        // t is taken as seconds since the epoch, not milliseconds, because
        // DefaultTimestamp.getFormat multiplies it by 1000.
        return new DefaultTimestamp(t);
    }

}
