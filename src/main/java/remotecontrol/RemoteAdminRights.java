/*
 * Grants every command: hasRights returns true for any string.
 */
package remotecontrol;

public class RemoteAdminRights extends RemoteRights
{
	@Override
	public boolean hasRights (String command)
	{
		return true;
	}
}
