/*
 * Abstract permission check that decides whether a given command string is allowed.
 */
package remotecontrol;

public abstract class RemoteRights
{
  public abstract boolean hasRights(String command);
}
