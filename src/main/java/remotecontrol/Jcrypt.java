package remotecontrol;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * Classic Unix crypt, as the user list stores the passwords.
 */
public class Jcrypt
{
  public static String crypt(String salt, String password)
  {
    return UnixCrypt.crypt(password, salt);
  }
}
