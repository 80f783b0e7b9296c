package be.torlenex.core.hive;

import be.torlenex.core.IgnoreList;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Entries are regex strings. Duplicate and removal checks compare the raw text case-insensitively,
 * while identificationIsIgnored matches the entries as patterns.
 */
public class DefaultIgnoreList implements IgnoreList
{
    private ArrayList list;
    
    public DefaultIgnoreList()
    {
        list = new ArrayList();
    }
    
    /**
     * Method to add an identification (this should be a self-made compatible REGEX).
     * @param id
     * @return
     */
    public String addIdentification(String id)
    {
        if(!identificationExists(id))
        {
            list.add(id);
            
            return id;
        }
        
        return null;
    }

    /**
     * Method to check if an identification already exists.
     * If it exists, it can't be added.
     * @param id
     * @return
     */
    public boolean identificationExists(String id)
    {
        // getIndexOfId returns list.size() when nothing is found, so any smaller index means a
        // hit.
        return (getIndexOfId(id) < list.size());
    }
    
    /**
     * Checks for the index of a given identification.
     * @param id
     * @return Returns list.size() if none is found.
     */
    private int getIndexOfId(String id)
    {
        int index = 0;
        
        // equalsIgnoreCase makes "Nick.*" and "nick.*" count as the same entry.
        while(index < list.size() && !((String)list.get(index)).equalsIgnoreCase(id))
        {
            ++index;
        }
        
        return index;
    }
    
    /**
     * Method to remove an identification from the list.
     * Will return null if identification did not exist.
     * @param id
     * @return
     */
    public String removeIdentification(String id)
    {
        if(identificationExists(id))
        {
            // Since addIdentification rejects case-insensitive duplicates, at most one entry can
            // match here.
            list.remove(getIndexOfId(id));
            
            return id;
        }
        
        return null;
    }

    /**
     * Method to check if an identification is being ignored.
     * @param id
     * @return
     */
    public boolean identificationIsIgnored(String id)
    {
        int index = 0;
        boolean ignored = false;
        
        // Stops at the first matching entry. matches() requires the whole id to match, so
        // "nick!.*" ignores "Nick!user@host" but not "xnick!user". An entry that is not a valid
        // regex throws PatternSyntaxException here.
        while(index < list.size() && !ignored)
        {
            // every identification is matched as a case-insensitive regex
            ignored = Pattern.compile((String)list.get(index), Pattern.CASE_INSENSITIVE).matcher(id).matches();
            
            ++index;
        }
        
        return ignored;
    }
}
