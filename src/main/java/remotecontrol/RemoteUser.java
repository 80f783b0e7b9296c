package remotecontrol;

import java.io.Serializable;

/**
 * <h1>RemoteUser</h1>
 *
 * <p>This class represents a single RemoteUser, which contains a users name,
 * crypted password and the users level (admin or user) and the user's rights</p>
 */
public class RemoteUser implements Serializable
{
  static final long serialVersionUID = -2067777597833520924L;
  
  private String name = null;
  private String crypt_password = null;
  private int loginCount = 0;
  private RemoteUserLevel level = null;
  /**
   * Not serialized. After loading, both stay null until RemoteUserList sets the back-reference and
   * calls loadUserLevel().
   */
  private transient RemoteRights rights = null;
  private transient RemoteUserList userlist = null;
  
  /**
   * Create a new RemoteUser
   * @param name Name of user
   * @param password Password of user
   * @param level Level of user
   */
  public RemoteUser(String name, String password, RemoteUserLevel level)
  {
    this.name = name;
    this.crypt_password = Jcrypt.crypt(null,password);
    this.level = level;
    loadUserLevel();
  }
  
  /**
   * Increments saved login count and writes user list
   *
   */
  public void incrementLoginCount()
  {
    loginCount++;
    // Requires setRemoteUserList() first; RemoteUserList.addUser() sets it for new users.
    userlist.saveUserList();
  }
  
  /**
   * Loads the appropriate rights for this level of user (needed on level change)
   */
  public void loadUserLevel()
  {
    // level must not be null, or the switch throws.
    switch(level)
    {
      case ADMIN:
        rights = new RemoteAdminRights();
        break;
      case USER:
        rights = new RemoteUserRights();
        break;
    }
  }
  
  /**
   * Checks password
   * @param password
   * @return true if password correct
   */
  public boolean checkPassword(String password)
  {
    // The stored hash is passed as the salt argument. The password matches when the result equals
    // the stored hash.
    return crypt_password.equals( Jcrypt.crypt(crypt_password,password) );
  }
  
  /**
   * Changes the password and saves user list to file
   * @param new_password New password
   * @return true if success
   */
  public boolean changePassword(String new_password)
  {
    crypt_password = Jcrypt.crypt(null,new_password);
    userlist.saveUserList();
    return true;
  }
  
  /**
   * Set the level to admin and load appropriate rights
   *
   */
  public void setAdmin()
  {
    level = RemoteUserLevel.ADMIN;
    // Rights are rebuilt before saving because they are not part of the saved data.
    loadUserLevel();
    userlist.saveUserList();
  }
  
  /**
   * Sets the level to user and the appropriate rights, saves user list
   *
   */
  public void setUser()
  {
    level = RemoteUserLevel.USER;
    loadUserLevel();
    userlist.saveUserList();
  }
  
  /**
   * Backreference for saving
   * @param userlist
   */
  public void setRemoteUserList(RemoteUserList userlist)
  {
    this.userlist = userlist;
  }
  
  /**
   * Getter for the rights object
   * @return rights
   */
  public RemoteRights getRights()
  {
    return rights;
  }
  
  /**
   * Getter for the users name
   * @return name
   */
  public String getName()
  {
    return name;
  }
  
  /**
   * Returns the users level, admin or user
   * @return #RemoteUserLevel
   */
  public RemoteUserLevel getUserLevel()
  {
    return level;
  }
  
  /**
   * Returns saved login count for this user
   * @return login count
   */
  public int getLoginCount()
  {
    return loginCount;
  }
  
  public String toString()
  {
    return name;
  }
}
