package be.torlenex.core.hive;

import be.torlenex.core.MessageFilter;

/**
 * This is the default MessageFilter implementation that will filter messages in a simple way.
 * 
 * @package be.torlenex.core.hive
 */
public class DefaultMessageFilter implements MessageFilter
{
    /**
     * getMessageType returns one of these codes, or -1 when a message is none of the four kinds.
     */
    public static int TYPE_ACTION = 1;
    public static int TYPE_VERSION = 2;
    public static int TYPE_TIME = 3;
    public static int TYPE_PING = 4;
    
    /**
     * @see be.torlenex.core.MessageFilter#isActionMessage(java.lang.String)
     */
    public boolean isActionMessage(String message)
    {
        // These are CTCP messages wrapped in \001 characters. The tag is checked only as a prefix.
        return (message.startsWith("\001ACTION") && message.endsWith("\001"));
    }
    
    public boolean isVersionMessage(String message)
    {
        return (message.startsWith("\001VERSION") && message.endsWith("\001"));
    }
    
    public boolean isTimeMessage(String message)
    {
        return (message.startsWith("\001TIME") && message.endsWith("\001"));
    }
    
    public boolean isPingMessage(String message)
    {
        return (message.startsWith("\001PING") && message.endsWith("\001"));
    }
    
    /**
     * Method that returns a filtered message
     * 
     * @param message The message that must be filtered.
     * 
     * @param messageType an int indication what kind of message it whill be. The following types are valid:
     *                   DefaultMessageFilter.TYPE_ACTION, DefaultMessageFilter.TYPE_VERSION, DefaultMessageFilter.TYPE_TIME, DefaultMessageFilter.TYPE_PING
     *                   
     * @return A string with the filtered messages or the complete message when invalid type was given.
     * 
     * @see be.torlenex.core.MessageFilter#filterMessage(java.lang.String, int)
     */
    public String filterMessage(String message, int messageType)
    {
        if(messageType == DefaultMessageFilter.TYPE_ACTION)
        {
            // 8 is the length of "\001ACTION " (1+6+1), so "\001ACTION waves\001" gives "waves".
            // Math.min keeps a bare "\001ACTION\001" from failing and yields "".
            return message.substring(Math.min(8, message.length()-1), message.length()-1);
        }
        
        if(messageType == DefaultMessageFilter.TYPE_VERSION)
        {
            // 9 is the length of "\001VERSION ".
            return message.substring(Math.min(9, message.length()-1), message.length()-1);
        }
        
        if(messageType == DefaultMessageFilter.TYPE_TIME)
        {
            // 6 is the length of "\001TIME ". PING below uses 6 for the same reason.
            return message.substring(Math.min(6, message.length()-1), message.length()-1);
        }
        
        if(messageType == DefaultMessageFilter.TYPE_PING)
        {
            return message.substring(Math.min(6, message.length()-1), message.length()-1);
        }
        
        return message;
    }
    
    public int getMessageType(String message)
    {
        if(isActionMessage(message)) return DefaultMessageFilter.TYPE_ACTION;
        if(isVersionMessage(message)) return DefaultMessageFilter.TYPE_VERSION;
        if(isTimeMessage(message)) return DefaultMessageFilter.TYPE_TIME;
        if(isPingMessage(message)) return DefaultMessageFilter.TYPE_PING;
        
        return -1;
    }
}
