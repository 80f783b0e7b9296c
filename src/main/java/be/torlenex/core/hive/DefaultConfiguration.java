package be.torlenex.core.hive;

import be.torlenex.core.Configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The <code>DefaultConfiguration</code> object is the implementation of the Configuration interface.
 */
public class DefaultConfiguration extends Properties implements Configuration {
  /**
   * The predefined keys are mirrored in these fields, and get reads them from here rather than
   * from the Properties table.
   */
  private String defaultNickname;
  private String defaultAltNickname;
  private String defaultPassword;
  private String defaultUsername;
  private String defaultFullname;
  private String programVersion;

  /**
   * Constructor values live only in the fields, so store writes them only after set has also put
   * them in the table.
   */
  public DefaultConfiguration(String nickname, String altnickname, String password, String username) {
    // Initialize all the values.
    defaultNickname = nickname;
    defaultAltNickname = altnickname;
    defaultPassword = password;
    defaultUsername = username;
    // Full name and program version start with fixed defaults; set changes them.
    defaultFullname = "2RC User";
    programVersion = "IRC Client using 2RC library";
  }

  /**
   * Get a property.
   */
  public String get(String key) {
    // processing some predefined keys for quick access:
    if (key.equals(USER_DEFAULT_NICKNAME))
      return defaultNickname;
    else if (key.equals(USER_DEFAULT_ALTNICKNAME))
      return defaultAltNickname;
    else if (key.equals(USER_DEFAULT_PASSWORD))
      return defaultPassword;
    else if (key.equals(USER_DEFAULT_USERNAME))
      return defaultUsername;
    else if (key.equals(USER_DEFAULT_FULLNAME))
      return defaultFullname;
    else if (key.equals(PROGRAM_VERSION))
      return programVersion;
    // Keys that are not predefined come from the table, and the result is null when absent.
    return super.getProperty(key);
  }

  /**
   * Set a property.
   */
  public Object set(String key, String value) {
    // processing some predefined keys for quick access:
    if (key.equals(USER_DEFAULT_NICKNAME))
      defaultNickname = value;
    else if (key.equals(USER_DEFAULT_ALTNICKNAME))
      defaultAltNickname = value;
    else if (key.equals(USER_DEFAULT_PASSWORD))
      defaultPassword = value;
    else if (key.equals(USER_DEFAULT_USERNAME))
      defaultUsername = value;
    else if (key.equals(USER_DEFAULT_FULLNAME))
      defaultFullname = value;
    else if (key.equals(PROGRAM_VERSION))
      programVersion = value;
    // Every key, predefined or not, also goes into the table so that store writes it; returns the
    // previous table value, or null.
    return super.setProperty(key, value);
  }

  /**
   * Generates a clone of this Object.
   */
  public Object clone() {
    return super.clone();
  }

  /**
   * This method writes this Object to the OutputStream. Method from java.util.Properties.
   */
  public void store(OutputStream stream, String comments) {
    try {
      super.store(stream, comments);
    } catch (IOException e) {
      // The IOException is wrapped so the interface method needs no throws clause.
      throw new UncheckedIOException(e);
    }
  }

  /**
   * Loads an InputStream into this Object. Method from java.util.Properties.
   */
  public void load(InputStream stream) {
    // Keys read from the stream replace the values of the matching predefined fields.
    try {
      super.load(stream);
      // the predefined keys are read from their fields
      for (String key : stringPropertyNames()) set(key, getProperty(key));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
