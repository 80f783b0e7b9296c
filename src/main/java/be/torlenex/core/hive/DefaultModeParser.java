package be.torlenex.core.hive;

import be.torlenex.core.IRCApplication;
import be.torlenex.core.ModeParser;
import be.torlenex.core.Queue;
import be.torlenex.core.QueueFactory;

import java.util.StringTokenizer;

/**
 * Splits a mode change into signed symbols such as "+o". Modes that take an argument go to one
 * queue and the rest to another. Arguments are queued in the same order as the argument modes.
 */
public class DefaultModeParser implements ModeParser
{
    private  Queue queueArgModes;
    private  Queue queueNoArgModes;
    private  Queue queueArguments;
    private  IRCApplication ircapp;
    private  String text;
    
    /**
     * Constructor which will set the IRCApplication to be able to get factory class to make required queues.
     * @param app
     */
    public DefaultModeParser(IRCApplication app)
    {
        this.ircapp = app;
    }
    
    /**
     * @param source
     * 
     * @see be.torlenex.core.ModeParser#parse(java.lang.String)
     */
    public void parse(String source)
    {
        this.text = source;
        
        StringTokenizer stk = new StringTokenizer(source, " ");
        
        try
        {       
            // Fresh queues on every parse, so results from an earlier parse are replaced rather
            // than extended. The queue factory class comes from the application and needs a
            // no-argument constructor.
            queueArgModes = ((QueueFactory)(this.ircapp.getQueueFactoryClass().newInstance())).createNewInstance();
            queueNoArgModes = ((QueueFactory)(this.ircapp.getQueueFactoryClass().newInstance())).createNewInstance();
            queueArguments = ((QueueFactory)(this.ircapp.getQueueFactoryClass().newInstance())).createNewInstance();
            
            // The first space-separated token is the mode string. The remaining tokens are
            // consumed in order as arguments.
            String modeString = stk.nextToken();
            
            // Until a '+' is seen the sign is '-', so "o nick" yields "-o".
            boolean add = false;
            
            for(int z=0; z<modeString.length(); z++)
            {
                char currentChar = modeString.charAt(z);
                
                if(currentChar == '+')
                {
                    add = true;
                }
                else if(currentChar == '-')
                {
                    add = false;
                }
                else
                {
                    // o, b, v and k take an argument in both directions; l takes one only when
                    // added. For example, "+ol-l nick 10" gives argument modes +o and +l,
                    // arguments "nick" and "10", and no-argument mode -l.
                    String symbol = (add ? "+" : "-") + currentChar;

                    // needs argument
                    if(currentChar == 'o' || (currentChar == 'l' && add) || currentChar == 'b' || currentChar == 'v' || currentChar == 'k')
                    {
                        queueArgModes.push(symbol);
                        queueArguments.push(stk.nextToken());
                    }
                    else
                    {
                        queueNoArgModes.push(symbol);
                    }       
                }
            }
        }
        catch(Exception e)
        {
            // When an argument is missing, the queues keep what was pushed before the failure, so
            // the argument-mode queue can hold one more item than the argument queue.
            System.err.println(e);
        }
        
        
    }

    /**
     * Method to get queue of modes that require an argument.
     * 
     * @return
     * 
     * @see be.torlenex.core.ModeParser#getQueueArgModes()
     */
    public  Queue getQueueArgModes()
    {
        // null until parse has run at least once.
        return queueArgModes;
    }

    /**
     * Method to get queue of modes that don't require an argument.
     * 
     * @return
     * 
     * @see be.torlenex.core.ModeParser#getQueueNoArgModes()
     */
    public  Queue getQueueNoArgModes()
    {
        return queueNoArgModes;
    }

    /**
     * Method to fetch queue of arguments.
     * 
     * @return
     * 
     * @see be.torlenex.core.ModeParser#getQueueArguments()
     */
    public  Queue getQueueArguments()
    {
        return queueArguments;
    }

    /**
     * Method to get the source message.
     * @return
     */
    public String getSourceMessage()
    {
        return this.text;
    }
}
