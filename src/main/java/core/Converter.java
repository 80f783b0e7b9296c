/*
 * Turns an IRC message into an HTML fragment. Spaces and angle brackets are escaped first, then
 * color, bold and underline control characters become font, b and u tags, and a line break is
 * appended. Each pass rewrites the string with replaceFirst in a loop and closes any tag still
 * open at the end.
 */
package core;

public class Converter {
	
	private static char[] numbers = new char[] { '0','1','2','3','4','5','6','7','8','9' };
	
	/**
	 * This methods parses IRC-specific chars and converts them to HTML
	 *
	 * @param msg IRC-formated string
	 * @return HTML-formated string
	 */
	
	public static String parseIRCString( String msg ) {
		// Escaping runs before the tag passes so that the tags they insert, with their spaces and
		// brackets, are left intact.
		String html_msg = new String(msg);
		html_msg = html_msg.replaceAll(" ", "&nbsp;");
		html_msg = html_msg.replaceAll("<", "&#60;");
		html_msg = html_msg.replaceAll(">", "&#62;");
		html_msg = parseIRCColors(html_msg);
		html_msg = parseIRCBold(html_msg);
		html_msg = parseIRCUnderline(html_msg);
		return html_msg+"<br>";
	}
	
	private static boolean isNumber( char c ) {
		for( char n : numbers ) {
			if( c == n ) return true;
		}
		
		return false;
	}
	
	/**
	 * This method parses IRC-specific colors and convert them to HTML
	 *
	 * @param message IRC-formated string
	 * @return HTML-formated string
	 */
	private static String parseIRCColors( String message ) {
		// isOpen tracks an open foreground font tag and isOpen_bg an open background one.
		boolean isOpen = false, isOpen_bg = false;
		int pos = 0, pos_end = 0, pos_bg_end = 0;
		String close_font = "";
		int color = 0, bg_color = 0;
		
		// pos is not advanced, because each \3 found is replaced and the next search from the same
		// spot finds the following one. replaceFirst hits the match at pos because every earlier
		// \3 is already gone.
		while( (pos = message.indexOf("\3", pos)) != -1 ) { // \3=char(3)=IRC-Specific for colors

			boolean iscolor = false, isbg_color = false;

			try {
				pos_end = pos+1;
				// Up to two digits form the foreground color, and a comma plus one or two digits
				// the background. For example, \3 then "4,12" gives color 4, background 12 and
				// pos_bg_end = pos+5, and the following text is wrapped in a #0000CD background
				// font and a #FF0000 font.
				if( pos_end < message.length() && isNumber(message.charAt(pos_end)) ) {
					iscolor = true;
					//Foreground Color
					pos_end = pos+2;
					if( pos_end < message.length() && isNumber(message.charAt(pos_end)) ) {
						pos_end++;		
					}
					color = Integer.parseInt(message.substring(pos+1, pos_end));
					

					//Background Color
					if( pos_end < message.length() && message.charAt(pos_end) == ',' && pos_end+1 < message.length() && isNumber(message.charAt(pos_end+1)) ) {
						isbg_color = true;
						pos_bg_end = pos_end+2;
						if( pos_bg_end < message.length() && isNumber(message.charAt(pos_bg_end)) ) {
							pos_bg_end++;
						}
						bg_color = Integer.parseInt(message.substring(pos_end+1, pos_bg_end));
					}
				}
				
				// A new color closes only the previous foreground font; an open background font
				// stays open.
				if( isOpen ) {
						close_font = "</font>";
				} else {
					close_font = "";
				}

				if( iscolor ) {
					if( isbg_color ) {
						message = message.replaceFirst(message.substring(pos, pos_bg_end),
															close_font+
															"<font style=\"background-color:"+getHTMLColor(bg_color)+";\">"+
															"<font color=\""+getHTMLColor(color)+"\">" );
						isOpen_bg = true;
					} else {
						message = message.replaceFirst(message.substring(pos, pos_end),
								close_font+"<font color=\""+getHTMLColor(color)+"\">" );
					}
					isOpen = true;
				} else {
					if( isOpen ) {
						isOpen = false;
					} 
					if( isOpen_bg ) {
						close_font += "</font>";
						isOpen_bg = false;
					}
					message = message.replaceFirst(message.substring(pos, pos_end), close_font);
				}
			} catch( Exception e ) {
				e.printStackTrace();
			}
		}
		
		// Closes fonts left open at the end; the background font is closed only when a foreground
		// font is also open.
		if( isOpen ) {
			message += "</font>";
			if( isOpen_bg ) message += "</font>";
		}
		
		return message;
	}
	
	/**
	 * Each \2 toggles bold, so "\2a\2b\2c" becomes "<b>a</b>b<b>c</b>", with the last tag closed
	 * by the append below.
	 */
	private static String parseIRCBold( String message ) {
		boolean isOpen = false;
			
		while( message.indexOf("\2") != -1 )  {
			if( isOpen ) {
				message = message.replaceFirst("\2", "</b>");
				isOpen = false;
			} else {
				message = message.replaceFirst("\2", "<b>");
				isOpen = true;
			}
		}
		
		if( isOpen ) message += "</b>";
		return message;
	}
	
	/**
	 * Toggles underline the same way for \37, the octal escape for char 31.
	 */
	private static String parseIRCUnderline( String message ) {
		boolean isOpen = false;
			
		while( message.indexOf("\37") != -1 )  {
			if( isOpen ) {
				message = message.replaceFirst("\37", "</u>");
				isOpen = false;
			} else {
				message = message.replaceFirst("\37", "<u>");
				isOpen = true;
			}
		}
		if( isOpen ) message += "</u>";
		return message;
	}
	
	/**
	 * Maps color codes 0 to 15 to fixed HTML colors; any other number falls back to black.
	 */
	private static String getHTMLColor( int color ) {
		if( color == 0 )		return "#FFFFFF"; //white
		else if( color == 1 ) 	return "#000000"; //black
		else if( color == 2 ) 	return "#00008B"; //darkblue
		else if( color == 3 ) 	return "#008000"; //darkgreen
		else if( color == 4 ) 	return "#FF0000"; //red
		else if( color == 5 ) 	return "#800000"; //brown
		else if( color == 6 ) 	return "#9400D3"; //darkviolet
		else if( color == 7 ) 	return "#FF8C00"; //darkorange
		else if( color == 8 ) 	return "#FFFF00"; //yellow
		else if( color == 9 ) 	return "#00FF00"; //green
		else if( color == 10 ) 	return "#008B8B"; //turquoise
		else if( color == 11 ) 	return "#00FFFF"; //cyan
		else if( color == 12 ) 	return "#0000CD"; //blue
		else if( color == 13 ) 	return "#FF00FF"; //violet
		else if( color == 14 ) 	return "#808080"; //grey
		else if( color == 15 ) 	return "#C0C0C0"; //lightgrey
		else						return "#000000"; //black
	}
	
	
}
