/*
 * Splits one raw IRC server line into prefix, command, parameter string and parameter array. parse
 * must run before the fetch methods, and each call overwrites the previous result. Until a line is
 * parsed pArray is null, so parameterCount and fetchTrailingParameter need a parsed line first.
 */
package be.torlenex.core.hive;

import be.torlenex.core.ServerMessageParser;

import java.util.StringTokenizer;

public class DefaultServerMessageParser implements ServerMessageParser
{
    private String prefix;
    private String command;
    private String params;
    private String[] pArray;
    
    /**
     * Constructor will setup the variables.
     */
    public DefaultServerMessageParser()
    {
        prefix = "";
        command = "";
        params = "";
        pArray = null;
    }
    
    public void parse(String text)
    {
        prefix = "";
        command = "";
        params = "";
        pArray = null;
        
        int commandInt = 0;
        
        // A leading colon marks a prefix that runs up to the first space, e.g. ":nick!u@h PRIVMSG
        // #c :hi there" gives prefix nick!u@h, command PRIVMSG and params "#c :hi there".
        if(text.charAt(0) == ':')
        {
            prefix = text.substring(1, text.indexOf(" "));
            commandInt = text.indexOf(" ") + 1;
        }
        
        command = text.substring(commandInt, text.indexOf(" ", commandInt));
        params = text.substring(text.indexOf(" ", commandInt)+1);
        
        // The added space lets a trailing part at the very start of params be found, and it shifts
        // the match so paramInt is the colon's index in params: "#c :hi" gives 3, ":hi" gives 0.
        int paramInt = (" " + params).indexOf(" :"); // the trailing parameter starts with " :"
        
        StringTokenizer stk = null;
        
        if(paramInt >= 0)
        {
            // reserve an extra slot for a non-empty trailing parameter
            if(params.substring(paramInt).length() > 1)
            {
                // Only the words before the colon are tokenized, so "#c :hi there" gives one token
                // plus the reserved slot, and pArray has length 2.
                stk = new StringTokenizer(params.substring(0, paramInt));
                pArray = new String[stk.countTokens()+1];
            }
            else
            {
                stk = new StringTokenizer(params.substring(0, paramInt));
            
                pArray = new String[stk.countTokens()];
            }
        }
        else
        {
            stk = new StringTokenizer(params);
            pArray = new String[stk.countTokens()];
        }
        
        int index = 0;
            
        
        // fill array
        while(stk.hasMoreTokens())
        {
            pArray[index] = stk.nextToken();
            index++;
        }
        
        
        if(paramInt >= 0 && (params.substring(paramInt).length() > 1))
        {
            // Dropping just the colon keeps inner spaces, so pArray[1] becomes "hi there" as one
            // parameter.
            pArray[index] = params.substring(paramInt+1);
        }

        
    }
    
    public String fetchPrefix()
    {
        return this.prefix;
    }

    public String fetchCommand()
    {
        return command;
    }

    /**
     * Method to fetch the total amount of parameters.
     * Including a possible trailing parameter.
     * @return
     */
    public int parameterCount()
    {
        return pArray.length;
    }
    
    public String fetchParameters()
    {
        return params;
    }
    
    /**
     * @return
     * 
     * @see be.torlenex.core.ServerMessageParser#fetchParametersArray()
     */
    public String[] fetchParametersArray()
    {
        return pArray;
    }
    
    public String fetchTrailingParameter()
    {
        // Returns the last array element, which is the last middle parameter when the line had no
        // trailing part.
        return pArray[pArray.length-1];
    }
}
