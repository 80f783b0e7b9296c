package be.torlenex.core.hive;

import be.torlenex.core.HostParser;

/**
 *
 * Splits an IRC prefix of the form nick!user@host into its parts.
 */

public class DefaultHostParser implements HostParser {
    private String from;

    public DefaultHostParser(String from) {
        this.from = from;
    }
    /**
     *
     * Returns the Hostname
     */

    public String getHost(){
        // An '@' at index 0 or no '@' at all gives null, so only prefixes with something before
        // the '@' have a host.
        if(from.indexOf("@") > 0) {
               return from.substring(from.indexOf("@")+1);
        } else return null;
    }

    /**
     *
     * Returns a hostmask based on the hostspec we've got.
     */

    public String getHostMask(){
        String mask ="";
        int indexOfAt=0;
        int indexOfDot =0;
        int indexOfUser =0;
        indexOfAt= from.indexOf("@");
        // The mask keeps the host from its first dot onward; with no dot it keeps the whole host,
        // e.g. "n!u@localhost" gives "*!*u@*localhost".
        indexOfDot=from.indexOf(".",indexOfAt);
        if(indexOfDot < 0) indexOfDot=indexOfAt+1;
        // The user part follows the '!'; skip a leading '~' (no ident response)
        indexOfUser=from.indexOf("!")+1;
        if(from.indexOf("~") == indexOfUser) indexOfUser++;
        mask = "*!*" + from.substring(indexOfUser,indexOfAt) + "@*" + from.substring(indexOfDot);
        return mask;
    }
    /**
     *
     * Returns the nickname (if available)
     */

    public String getNickname(){
        // A '!' at index 0 or no '!' gives null, as for server prefixes.
        if(from.indexOf("!") > 0) {
            return from.substring(0,from.indexOf("!"));
        } else return null;
    }
    /**
     *
     * Returns the userName(if available)
     */

    public String getUserName(){
        int indexOfEx = 0;
        int indexOfAt = 0;

        indexOfEx = from.indexOf("!");
        // The '@' is searched only after the '!', and both must be past index 0.
        indexOfAt = from.indexOf("@",indexOfEx);
        if(indexOfEx > 0 && indexOfAt > 0) {
            return from.substring(indexOfEx+1,indexOfAt);
        } else return null;
    }
    /**
     *
     * Indicates if this is a User identification or server identification
     */

    public boolean isUserIdentification(){
        boolean userIdentification;
        // Server prefixes carry no '@', so they count as server identification.
        userIdentification = (from.indexOf("@") > 0);
        return userIdentification;
    }
}
