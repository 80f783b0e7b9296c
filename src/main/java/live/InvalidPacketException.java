package live;

/**
 * Thrown when a packet from the live server can not be read.
 */
public class InvalidPacketException extends Exception
{
	public InvalidPacketException (String message)
	{
		super(message);
	}
}
