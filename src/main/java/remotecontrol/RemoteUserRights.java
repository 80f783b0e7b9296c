/*
 * Grants a fixed set of user-level command names. The shared static list is filled on the first
 * construction, and hasRights tests membership by exact string match.
 */
package remotecontrol;

import java.util.LinkedList;
import java.util.List;

/**
 * <h1>RemoteUserRights</h1>
 *
 * <p>This class grants all user rights to a user</p>
 */
public class RemoteUserRights extends RemoteRights
{
  private static List<String> list = null;
  
  public RemoteUserRights()
  {
    // The list is built once and reused by all later instances.
    if(list == null)
    {
      list = new LinkedList<String>();
      list.add(Constants.RC_CHANGEPW);
      list.add(Constants.RC_ENDSESSION);
      list.add(Constants.RC_ADJOIN);
      list.add(Constants.RC_ADLEAVE);
      list.add(Constants.RC_ADTEXT);
      list.add(Constants.RC_HELP);
      list.add(Constants.RC_LIVESTART);
      list.add(Constants.RC_LIVESTOP);
      list.add(Constants.RC_SHOWONLINEUSER);
    }
  }

  public boolean hasRights(String command)
  {
    if( list.contains(command) )
    {
      return true;
    }
    return false;
  }
}
