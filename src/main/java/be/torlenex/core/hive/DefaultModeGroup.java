package be.torlenex.core.hive;

import be.torlenex.core.Mode;
import be.torlenex.core.ModeGroup;

import java.util.ArrayList;

/**
 * An ordered list of modes. addMode keeps at most one mode per mode char.
 */
public class DefaultModeGroup implements ModeGroup
{
    private ArrayList modes;
    
    public DefaultModeGroup()
    {
        modes = new ArrayList();
    }
    
    /**
     * Method to fetch the current modes.
     * 
     * The parameters of the modes will be in the same order as the mode char was found.
     * If a given mode has no parameter, then it will be skipped.
     * 
     * @return
     */
    public String getModes()
    {
        StringBuffer modesString = new StringBuffer();
        StringBuffer parameterString = new StringBuffer();
        
        for(int i=0; i<modes.size(); i++)
        {
            Mode currMode = (Mode)modes.get(i);
            
            modesString.append(currMode.getModeChar());
            
            // Empty parameters are skipped and the rest follow the order of their chars. For
            // example, k("secret"), t(""), l("10") gives "ktl secret 10".
            if(!currMode.getParameter().equals(""))
            {
                parameterString.append(" " + currMode.getParameter());
            }
        }
        
        return modesString.toString() + parameterString.toString();
    }
    
    
    /**
     * Method that returns a mode with a given modechar.
     * 
     * @param c
     * @return The requested mode or null if mode wasn't found.
     */
    public Mode getMode(char c)
    {
        int i=0;
        
        // Returns the first mode with this char, matching on the char only.
        while(i<modes.size() && ((Mode)modes.get(i)).getModeChar() != c)
        {
            ++i;
        }
        
        if(i<modes.size())
        {
            return (Mode)modes.get(i);
        }
        
        return null;
    }
    
    /**
     * Method to add a new mode.
     * 
     * @param m
     * 
     * @return
     */
    public Mode addMode(Mode m)
    {
        // A mode with an already present char is rejected even if its parameter differs. To change
        // a parameter, remove the old mode first.
        if(!contains(m))
        {
            this.modes.add(m);
            
            return m; //else null
        }
        
        return null;
    }

    /**
     * Method that removes a mode from the modegroup.
     * 
     * @param m
     * @return The original mode or null if mode was not found.
     */
    public Mode removeMode(Mode m)
    {
        int i=0;
        
        // Compared by identity, so an equal-looking Mode object is not removed. Pass the instance
        // returned by getMode.
        while(i<modes.size() && ((Mode)modes.get(i)) != m)
        {
            ++i;
        }
        
        if(i<modes.size())
        {
            modes.remove(i);
            
            return m;
        }
        
        return null;
    }
    
    /**
     * Method to clear all current set modes.
     */
    public void clear()
    {
        // The size is read once because every remove(0) shrinks the list.
        int size = modes.size();
        
        for(int i=0; i<size; i++)
        {
            modes.remove(0);
        }
    }

    /**
     * Method to check if a mode is already set.
     * The comparison is done by comparing the mode char, so the parameter is ignored.
     * 
     * @param mode
     * @return
     */
    public boolean contains(Mode mode)
    {
        int i=0;
        
        // The argument must not be null; only the mode char is compared.
        while(i<modes.size() && ((Mode)modes.get(i)).getModeChar() != mode.getModeChar())
        {
            ++i;
        }
        
        if(i<modes.size())
        {
            return true;
        }
        
        return false;
    }

    /**
     * Method to make a human readable representation of the modes.
     * 
     * @return
     * 
     * @see be.torlenex.core.ModeGroup#toString()
     */
    public String toString()
    {
        // Gives "-" for an empty group, otherwise for example "+ktl secret 10".
        if(getModes().equals(""))
        {
            return "-";
        }
        
        return "+" + getModes();
    }
}
