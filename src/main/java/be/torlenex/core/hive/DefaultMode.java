package be.torlenex.core.hive;

import be.torlenex.core.Mode;

/**
 * Default representation of a mode.
 * 
 * @package be.torlenex.core.hive
 *
 */
public class DefaultMode implements Mode
{
    /**
     * Both fields are set only in the constructor.
     */
    private char modeChar;
    private String parameter;
    
    /**
     * Constructor which will set the mode char. The parameter will be set to "".
     * Mainly used for NoArgMode's.
     * 
     * @param m
     */
    public DefaultMode(char m)
    {
        this(m, "");
    }
    
    /**
     * Constructor which will set the mode char and the parameter.
     * @param m
     */
    public DefaultMode(char m, String p)
    {
        modeChar = m;
        
        // A null parameter is stored as "", so getParameter never returns null.
        // DefaultModeGroup.getModes treats "" as "no parameter".
        if(p == null) p = "";
        
        parameter = p;
    }
    
    /**
     * Method to fetch the mode char.
     * @return
     */
    public char getModeChar()
    {
        return modeChar;
    }
    
    /**
     * Method to fetch the mode parameter
     * @return
     */
    public String getParameter()
    {
        return parameter;
    }
}
