package be.torlenex.core;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The <code>Configuration</code> object represents the entire configuration
 * of the IRCApplication or library. A <code>Configuration</code> object
 * can be loaded from storage so that a user needs to configure certain
 * things only once.
 */
public interface Configuration {
  /**
   * Constant for the defaultNick property.
   * @see #set
   * @see #get
   */
  static final String USER_DEFAULT_NICKNAME = "defaultNickname";
  /**
   * Constant for the alternative defaultNick property.
   * @see #set
   * @see #get
   */
  static final String USER_DEFAULT_ALTNICKNAME = "defaultAltNickname";
  /**
   * Constant for the defaultPassword property.
   * @see #set
   * @see #get
   */
  static final String USER_DEFAULT_PASSWORD = "defaultPassword";
  /**
   * Constant for the defaultUsername property.
   * @see #set
   * @see #get
   */
  static final String USER_DEFAULT_USERNAME = "defaultUsername";
  /**
   * Constant for the defaultFullname property.
   * @see #set
   * @see #get
   */
  static final String USER_DEFAULT_FULLNAME = "defaultFullname";
  /**
   * Constant for the programVersion property.
   * @see #set
   * @see #get
   */
  static final String PROGRAM_VERSION = "programVersion";

  /**
   * Get a property.
   */
  String get(String key);
  /**
   * Set a property.
   */
  Object set(String key, String value);
  /**
   * Generates a clone of this Object.
   */
  Object clone();
  /**
   * This method writes this Object to the OutputStream. Method from java.util.Properties.
   */
  void store(OutputStream os, String s);
  /**
   * Loads an InputStream into this Object. Method from java.util.Properties.
   */
  void load(InputStream is);
}
