/*
 * Holds a moment as a count of seconds since the epoch, which can be changed, or compared with any
 * other Timestamp by that count. getFormat renders the moment through a small format language: it
 * walks the format string once, expands single-letter codes from a Calendar set to the stored
 * time, and copies every other character. A backslash makes the next character literal, and the
 * day and month names it writes are fixed English words.
 */
package be.torlenex.core.hive;

import be.torlenex.core.Timestamp;

import java.util.Calendar;

/**
 * A default timestamp implementation.
 * 
 * @package be.torlenex.core.hive
 *
 */
public class DefaultTimestamp implements Timestamp {
    /**
     * Seconds since the epoch; getFormat multiplies it by 1000 to get the milliseconds Calendar
     * expects.
     */
    private long t;
    
    /**
     * Constructor.
     * @param t
     */
    public DefaultTimestamp(long t)
    {
        this.t = t;
    }
    
    /**
     * Method that compares current timestamp with another timestamp.
     *  
     * @param o
     * 
     * @return Returns 0 if equal, -1 if o had a larger timestamp and 1 if o had smaller timestamp.
     * 
     * @throws ClassCastException If o is not an instance of Timestamp.
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o) throws ClassCastException
    {
        // Only getSeconds of the other object is read, so any Timestamp implementation compares by
        // its seconds; comparing directly rather than subtracting gives the right sign for any two
        // long values.
        long o_t = ((Timestamp)o).getSeconds();
        
        // if current is smaller than o's timestamp
        if(t < o_t)
        {
            return -1;
        }
        // if both are equal
        else if(t == o_t)
        {
            return 0;
        }
        
        // if current is larger than o's timestamp
        return 1;
    }

    /**
     * Method to set the seconds.
     * 
     * @param t
     * 
     * @see be.torlenex.core.Timestamp#setSeconds(long)
     */
    public void setSeconds(long t)
    {
        // Replaces the stored seconds, so later getFormat and compareTo calls use the new value.
        this.t = t;
    }

    /**
     * Method that returns the timestamp.
     * 
     * @return
     * 
     * @see be.torlenex.core.Timestamp#getSeconds()
     */
    public long getSeconds()
    {
        return t;
    }

    /**
     * Method that return a 'formatted' date/timestamp.
     * The formatting should be done with escape sequences resembling those of the PHP Date() method.
     * A backslash makes the next character literal.
     * 
     * @return
     * 
     * @see be.torlenex.core.Timestamp#getFormat(java.lang.String)
     */
    public String getFormat(String format)
    {
        // Calendar.getInstance uses the default time zone and locale, so hour, day and weekday
        // follow the local clock of the running JVM.
        Calendar cal = Calendar.getInstance();
        
        // set the time
        cal.setTimeInMillis(t*1000);
        
        // Set by a backslash and held for exactly one following character, which is then copied as
        // is instead of being read as a code.
        boolean escape = false;
        String tmp = "";
        StringBuffer sBuff = new StringBuffer("");
        
        // Each character is a known code (H i s h j m y D l M d S), a backslash, or copied
        // unchanged; a lone backslash at the very end prints nothing.
        for(int i=0; i<format.length(); i++)
        {
            // 24-hour hour with no zero padding, so nine in the morning prints 9.
            if(format.charAt(i) == 'H' && !escape)
            {
                tmp = cal.get(Calendar.HOUR_OF_DAY)+"";
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 'i' && !escape)
            {
                // minute/10 is 0 only for 0 to 9, which then gets a leading zero: 5 becomes 05, 42
                // stays 42.
                tmp = ((cal.get(Calendar.MINUTE)/10 == 0)?"0":"") + cal.get(Calendar.MINUTE);
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 's' && !escape)
            {
                // Seconds are padded the same way as minutes.
                tmp = ((cal.get(Calendar.SECOND)/10 == 0)?"0":"") + cal.get(Calendar.SECOND);
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 'h' && !escape)
            {
                // Calendar.HOUR runs 0 to 11, so 0 is shown as 12, giving 12 for both midnight and
                // noon; no zero padding.
                tmp = (cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR))+"";
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 'j' && !escape)
            {
                // Day of month without padding; the d code gives the padded form.
                tmp = cal.get(Calendar.DAY_OF_MONTH)+"";
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 'm' && !escape)
            {
                // Calendar.MONTH counts from 0, so one is added: MARCH, which is 2, prints 3, with
                // no padding.
                tmp = (cal.get(Calendar.MONTH)+1)+"";
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 'y' && !escape)
            {
                // Writes the full year number as Calendar returns it, not a two-digit form.
                tmp = cal.get(Calendar.YEAR)+"";
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 'D' && !escape)
            {
                tmp = "";
                
                // Short weekday name picked from the DAY_OF_WEEK constants; the names stay English
                // whatever the Calendar locale is.
                switch(cal.get(Calendar.DAY_OF_WEEK))
                {
                    case Calendar.MONDAY:
                        tmp = "Mon";
                        break;
                    case Calendar.TUESDAY:
                        tmp = "Tue";
                        break;
                    case Calendar.WEDNESDAY:
                        tmp = "Wed";
                        break;
                    case Calendar.THURSDAY:
                        tmp = "Thu";
                        break;
                    case Calendar.FRIDAY:
                        tmp = "Fri";
                        break;
                    case Calendar.SATURDAY:
                        tmp = "Sat";
                        break;
                    case Calendar.SUNDAY:
                        tmp = "Sun";
                        break;
                    default:
                        tmp = "?";
                }
                sBuff.append(tmp);
                escape= false;
            }
            else if(format.charAt(i) == 'l' && !escape)
            {
                tmp = "";
                
                // Full weekday name, chosen the same way as for the D code.
                switch(cal.get(Calendar.DAY_OF_WEEK))
                {
                    case Calendar.MONDAY:
                        tmp = "Monday";
                        break;
                    case Calendar.TUESDAY:
                        tmp = "Tuesday";
                        break;
                    case Calendar.WEDNESDAY:
                        tmp = "Wednesday";
                        break;
                    case Calendar.THURSDAY:
                        tmp = "Thursday";
                        break;
                    case Calendar.FRIDAY:
                        tmp = "Friday";
                        break;
                    case Calendar.SATURDAY:
                        tmp = "Saturday";
                        break;
                    case Calendar.SUNDAY:
                        tmp = "Sunday";
                        break;
                    default:
                        tmp = "?";
                }
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 'M' && !escape)
            {
                tmp = "";
                
                // Short month name taken from the zero-based Calendar.MONTH constants.
                switch(cal.get(Calendar.MONTH))
                {
                    case Calendar.JANUARY:
                        tmp = "Jan";
                        break;
                    case Calendar.FEBRUARY:
                        tmp = "Feb";
                        break;
                    case Calendar.MARCH:
                        tmp = "Mar";
                        break;
                    case Calendar.APRIL:
                        tmp = "Apr";
                        break;
                    case Calendar.MAY:
                        tmp = "May";
                        break;
                    case Calendar.JUNE:
                        tmp = "Jun";
                        break;
                    case Calendar.JULY:
                        tmp = "Jul";
                        break;
                    case Calendar.AUGUST:
                        tmp = "Aug";
                        break;
                    case Calendar.SEPTEMBER:
                        tmp = "Sep";
                        break;
                    case Calendar.OCTOBER:
                        tmp = "Oct";
                        break;
                    case Calendar.NOVEMBER:
                        tmp = "Nov";
                        break;
                    case Calendar.DECEMBER:
                        tmp = "Dec";
                        break;
                    default:
                        tmp = "?";
                }
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 'd' && !escape)
            {
                // Day of month padded to two digits, so 7 becomes 07.
                tmp = ((cal.get(Calendar.DAY_OF_MONTH)/10 == 0)?"0":"") + cal.get(Calendar.DAY_OF_MONTH);
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == 'S' && !escape)
            {
                tmp = "";
                
                // Writes only the ordinal suffix, not the number: 1, 21 and 31 give st, 2 and 22
                // give nd, 3 and 23 give rd, and every other day, including 11 to 13, gives th; so
                // the format jS on the 21st gives 21st.
                switch(cal.get(Calendar.DAY_OF_MONTH))
                {
                    case 1:
                        tmp = "st";
                        break;
                    case 2:
                        tmp = "nd";
                        break;
                    case 3:
                        tmp = "rd";
                        break;
                    case 21:
                        tmp = "st";
                        break;
                    case 22:
                        tmp = "nd";
                        break;
                    case 23:
                        tmp = "rd";
                        break;
                    case 31:
                        tmp = "st";
                        break;
                    default:
                        tmp = "th";
                }
                sBuff.append(tmp);
                escape = false;
            }
            else if(format.charAt(i) == '\\' && !escape)
            {
                // Example: the format H\hi at 9:05 gives 9h05, because the backslash makes h
                // literal; a doubled backslash prints one backslash.
                escape = true;
            }
            else
            {
                // Any character that is not a code, or one escaped by a backslash, is copied
                // unchanged and ends the escape.
                sBuff.append(format.charAt(i));
                escape = false;
            }
        }
        
        
        // Holds only the expanded codes and the literal characters; an empty format gives an empty
        // string.
        return sBuff.toString();
    }

}
