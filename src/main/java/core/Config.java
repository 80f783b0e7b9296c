/*
 * Keeps settings in one static key-to-value map shared by the whole program. readConfigFile fills
 * it from a file of key=value lines and must run first, since every other method reads the map.
 * The typed getters and setters then read and change it, and saveConfigFile writes it back. The
 * color helpers turn stored color numbers into IRC color prefixes, choosing the key by team and
 * commander status.
 */
package core;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import log.Log;

public class Config {
	
	private static Map<String,String> config;
	public static final String version = "1.1.0";
	public static final String config_file = "settings.conf";
	public static final String bf_live_channel = "#bf.live";
	public static final String[] banned_channel = {"#utopianer.bf"};
	
	/**
	 * Builds a new map, replacing any earlier one. Empty lines and lines starting with '#' are
	 * skipped, and the rest are split at the first '=', so "a=b=c" stores key "a" with value
	 * "b=c". A line with no '=' makes substring throw, which ends the read.
	 */
	public static void readConfigFile( String conffile ) throws FileNotFoundException, IOException {
		FileReader fr = new FileReader(conffile);
	    BufferedReader br = new BufferedReader(fr);

	    config = new HashMap<String,String>();
		
	    String line; 
	    while( (line = br.readLine()) != null ) {
	    	if( line.length() == 0 ) continue;
	    	if( line.startsWith("#") ) continue;
	    	int pos = line.indexOf("=");
	    	String key = line.substring(0,pos);
	    	String value = line.substring(pos+1,line.length());
	    	
	    	config.put(key,value);
	    }
	    br.close();

	}
	
	/**
	 * Overwrites the file and echoes each line to standard output. Keys come out in hash-map
	 * order, and comment lines dropped on reading are not written back.
	 */
	public static void saveConfigFile( String conffile ) throws IOException {
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(conffile,false)));
		
		for( String key : config.keySet() ) {
			String value = config.get(key);
			System.out.println(key+"="+value);
			out.println(key+"="+value);
		}
		out.close();
	}
	
	/**
	 * A team whose server label is "US" takes color_us_2, the neutral team takes color_neutral,
	 * and every other team takes color_mecchina_2.
	 */
	public static String getTeamColor( Team team ) {
		String color;
		if( Game.getServer().getTeam(team).equals("US") ) {
			color = Config.getColor("color_us_2");
		} else if( team == Team.NEUTRAL ) {
			color = Config.getColor("color_neutral");
		} else {
			color = Config.getColor("color_mecchina_2");
		}
		return color;
	}
	
	public static String getTeamColor( Player p ) {
		String color;
		if( !p.isCommander() ) {
			if( Game.getServer().getTeam(p.getTeam()).equals("US") ) {
				color = Config.getColor("color_us_1");
			} else {
				color = Config.getColor("color_mecchina_1");
			}
		} else {
			color = Config.getColor("color_commander");
		}
		
		return color;
	}
	
	/**
	 * A value shorter than two characters gets a leading zero, so "4" becomes char 3 followed by
	 * "04". The key must be present.
	 */
	public static String getColor( String key ) {
		String color = getConfig(key);
		if( color.length() < 2 ) color = "0"+color;
		return "\3"+color;
	}
	
	public static Map<String,String> getConfig() {
		return config;
	}
	
	public static boolean contains( String key ) {
		return config.containsKey(key);
	}

	public static void setConfig( String key, String value ) {
		config.put(key, value);
	}
	
	public static void setConfig( String key, int value ) {
		setConfig(key,String.valueOf(value));
	}
	
	public static void setConfig( String key, boolean value ) {
		setConfig(key,String.valueOf(value));
	}
	
	public static String getConfig( String key ) {
		return config.get(key);
	}
	
	public static int getPort(String number) throws NumberFormatException {		
		int port = 0;
		try {
			port = Integer.parseInt(number);
		} catch( NumberFormatException e ) {
			throw e;
		}

		// Only 1 to 65535 is accepted, so "0" or "70000" parse but then throw here.
		if( port >= 1 && port <= 65535 ) return port;
		else throw new NumberFormatException("\""+port+"\" is not a valid port!");
	}
	
	/**
	 * A missing key or a non-numeric value is logged and gives 0, because Integer.parseInt also
	 * rejects null with a NumberFormatException.
	 */
	public static int getConfigInt( String key ) {
		try {
			return Integer.parseInt(getConfig(key));
		} catch( NumberFormatException e ) {
			Log.writeln("Config error: "+key+" requires a number!");
		}
		return 0;
	}
	
	/**
	 * The match ignores case, so "TRUE" gives true and any other text gives false. The key must be
	 * present.
	 */
	public static boolean getConfigBoolean( String key ) {
		String value = getConfig(key).toLowerCase();
		if( value.equals("true") ) return true;
		else return false;
	}
}
