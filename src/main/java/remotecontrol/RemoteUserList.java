package remotecontrol;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import log.Log;

/**
 * <h1>RemoteUserList</h1>
 *
 * <p>This class handels the whole list of users for remote mods. It loads/saves
 * the user and banlist from files to memory and provides methods to alter them.</p>
 */
public class RemoteUserList
{
  private List<RemoteUser> list = null;
  private List<String> banlist = null;
  
  /**
   * Create a new object and load both user and banlist into memory
   */
  public RemoteUserList()
  {
    loadUserList();
    loadBanList();
  }
  
  /**
   * Loads the userlist into memory 
   */
  @SuppressWarnings("unchecked")
  private void loadUserList()
  {
    // Path is relative to the working directory.
    try (ObjectInputStream is = new ObjectInputStream(new FileInputStream("user.dat")))
    {
      // Unchecked cast; the list's elements are not verified here.
      list = (List<RemoteUser>)is.readObject();
      Log.writeln("Userlist loaded...");
      // A null list is handled like a missing file, giving an empty list.
      if(list == null) throw new IOException();
      for(RemoteUser u : list)
      {
        // Restores the back-reference and rights, which are not stored in the file.
        u.setRemoteUserList(this);
        u.loadUserLevel();
      }
    }
    catch(ClassNotFoundException e)
    {
      Log.writeln("Critical Error: " + e.toString());
      System.out.println("Critical Error: " + e.toString());
      list = new ArrayList<RemoteUser>();
    }
    catch(IOException e)
    {
      // A missing or unreadable file gives an empty list without logging. The next save creates
      // the file.
      list = new ArrayList<RemoteUser>();
    }
  }
  
  /**
   * Loads the banlist into memory
   */
  @SuppressWarnings("unchecked")
  private void loadBanList()
  {
    try (ObjectInputStream is = new ObjectInputStream(new FileInputStream("ban.dat")))
    {
      banlist = (List<String>)is.readObject();
      Log.writeln("Banlist loaded...");
      if(banlist == null) throw new IOException();
    }
    catch(ClassNotFoundException e)
    {
      Log.writeln("Critical Error: " + e.toString());
      System.out.println("Critical Error: " + e.toString());
      banlist = new ArrayList<String>();
    }
    catch(IOException e)
    {
      banlist = new ArrayList<String>();
    }
  }

  /**
   * Save the whole userlist to file
   */
  boolean saveUserList()
  {
    // Rewrites the whole file on every save.
    try (ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream("user.dat")))
    {
      os.reset();
      os.writeObject(list);
      Log.writeln("Userlist saved.");
      return true;
    }
    catch(IOException e)
    {
      Log.writeln("Critical Error: " + e.toString());
      return false;
    }
  }
  
  /**
   * Save the whole banlist to file
   */
  private void saveBanList()
  {
    try (ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream("ban.dat")))
    {
      os.reset();
      os.writeObject(banlist);
      Log.writeln("Banlist saved.");
    }
    catch(IOException e)
    {
      Log.writeln("Critical Error: " + e.toString());
    }
  }
  
  /**
   * Find a user in the user list by comparing names
   * @param name The name of the user
   * @return the found RemoteUser or null
   */
  public RemoteUser getUser(String name)
  {
    for(RemoteUser u : list)
    {
      // Exact, case-sensitive match; the first matching user is returned.
      if( u.getName().equals(name) )
      {
        return u;
      }
    }
    return null;
  }
  
  /**
   * Add a user to the list and save it
   * @param user The user to add
   * @return true on success
   */
  public boolean addUser(RemoteUser user)
  {
    if(user == null) return false;
    // Set before the duplicate check, so a rejected user also gets the back-reference.
    user.setRemoteUserList(this);
    // Duplicate names are rejected and nothing is saved.
    if(getUser(user.getName()) != null) return false;
    boolean ret_val = list.add(user);
    // Returns false if saving fails, though the user stays in memory.
    return ret_val && saveUserList();
  }
  
  /**
   * Remove a user from the list and save it
   * @param name The name of the user to be deleted
   * @return If found true, else false
   */
  public boolean removeUser(String name)
  {
    RemoteUser user = getUser(name);
    if(user != null)
    {
      boolean ret_val = list.remove(user);
      // The user is already gone from memory even when this returns false.
      return ret_val && saveUserList();
    }
    return false;
  }
  
  /**
   * Remove a user from the list and save it
   * @param user The user to be removed
   * @return If found true, else false
   */
  public boolean removeUser(RemoteUser user)
  {
    boolean ret_val = list.remove(user);
    return ret_val && saveUserList();
  }
  
  /**
   * Returns the user list
   * @return Current user list
   */
  public List<RemoteUser> getUserList()
  {
    // Returns the live list; changes made through it are not saved automatically.
    return list;
  }
  
  /**
   * Returns size of current user list
   * @return Current user list's size
   */
  public int size()
  {
    return list.size();
  }
  
  /**
   * Returns the current banlist
   * @return Banlist
   */
  public List<String> getBanlist()
  {
    return banlist;
  }
  
  /**
   * Checks if the IP is banned
   * @param ip IP to check
   * @return true on banned
   */
  public boolean isBanned(String ip)
  {
    // Exact string match against the form produced by getHostAddress().
    return banlist.contains(ip);
  }
  
  /**
   * Adds an IP to the banlist and saves it
   * @param ip The IP to ban
   */
  public void addBan(String ip)
  {
    // Already banned addresses are skipped without saving.
    if( banlist.contains(ip) ) return;
    banlist.add(ip);
    saveBanList();
  }
  
  /**
   * Removes an IP from the banlist and saves it
   * @param ip The IP to remove
   */
  public void removeBan(String ip)
  {
    // Saves even when the address was not in the list.
    banlist.remove(ip);
    saveBanList();
  }
}
