/*
 * Logs messages to standard output and, once open has succeeded, also appends them to a file,
 * flushing after each write. writeError logs a throwable's message followed by its stack frames,
 * one indented line each.
 */
package log;

import java.io.FileWriter;
import java.io.IOException;

public class Log
{
    private static FileWriter fw;

    public static void open (String filename)
    {
        try {
            // Opens in append mode. If opening fails, fw stays null and messages go to the console
            // only.
            fw = new FileWriter(filename, true);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void close ()
    {
        if (fw == null)
            return;

        try {
            fw.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void write (String message)
    {
        System.out.print(message);

        if (fw == null)
            return;

        try {
            fw.write(message);
            fw.flush();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeln (String message)
    {
        write(message + "\r\n");
    }

    public static void writeError (Throwable t)
    {
        writeln("error: " + t.getMessage());
	    write(t.getStackTrace());
    }

    private static void write (StackTraceElement[] ste)
    {
        for (StackTraceElement st : ste)
		    Log.writeln("    " + st.toString());
    }
}
