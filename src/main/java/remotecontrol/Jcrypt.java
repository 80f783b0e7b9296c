package remotecontrol;

import org.apache.commons.codec.digest.Crypt;

/**
 * Unix crypt, as the user list stores the passwords: a null salt makes a new
 * SHA-512 hash with a random salt; a stored hash as the salt checks against
 * it, old DES hashes too.
 */
public class Jcrypt
{
  public static String crypt(String salt, String password)
  {
    // The argument order is swapped: the library takes the password first, then the salt.
    return Crypt.crypt(password, salt);
  }
}
