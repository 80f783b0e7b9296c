/*
 * Network address helpers: they fetch the public address from a remote service, read the local
 * host's address, and pack a 4-byte IPv4 address into a long.
 */
package core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;

public class IP {
	/**
	 * Skips the service's first response line and returns the second. Any failure to reach or read
	 * the service yields null, and try-with-resources closes the reader.
	 */
	public static String getExternal(){
		BufferedReader in = null;
	    try {
	        URL getyouripurl = new URL("http://ipcheck.example/ip.php");
	        in = new BufferedReader(
	                new InputStreamReader(getyouripurl.openStream()));
	
	    } catch (MalformedURLException e) {
	        System.err.println(e);
	    } catch (IOException e) {
	    	System.err.println(e);
		}

		if( in == null ) return null;

		try (BufferedReader reader = in) {
			reader.readLine();
			return reader.readLine();
		} catch (IOException e) {
			System.err.println(e);
		}
     
		return null;
	}	

	public static String getInternal() {
		try {
			InetAddress internalIp = InetAddress.getLocalHost();
			return internalIp.getHostAddress();
		} catch( Exception e ) {
			return null;
		}
	}
	
	public static long getLongIP(byte[] ip) {
		int b1 = ip[0];
		if (b1<0) b1+=256;
		int b2 = ip[1];
		if (b2<0) b2+=256;
		int b3 = ip[2];
		if (b3<0) b3+=256;
		int b4 = ip[3];
		if (b4<0) b4+=256;
		long high = ((long)b1<<24)+(b2<<16)+(b3<<8)+b4;
		return high;
	}
}
