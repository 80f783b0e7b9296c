/*
 * Supplies a fresh DefaultMessageFilter on every createNewInstance call, so each caller gets its
 * own filter object.
 */
package be.torlenex.core.hive;

import be.torlenex.core.MessageFilter;
import be.torlenex.core.MessageFilterFactory;

public class DefaultMessageFilterFactory implements MessageFilterFactory
{
    /**
     * @see be.torlenex.core.MessageFilterFactory#createNewInstance()
     */
    public MessageFilter createNewInstance()
    {
        return new DefaultMessageFilter();
    }
}
