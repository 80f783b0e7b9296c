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
    if(list == null)
    {
      list = new LinkedList<String>();
      list.add("password");
      list.add("quit");
      list.add("ad_join");
      list.add("ad_leave");
      list.add("ad_text");
      list.add("help");
      list.add("live_start");
      list.add("live_stop");
      list.add("show_onlineuser");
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
