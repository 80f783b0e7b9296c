/*
 * Declares tests for action, version, time and ping messages. filterMessage takes its kind as one
 * of the four TYPE_ int codes declared below.
 */
package be.torlenex.core;

/**
 * A <code>MessageFilter</code> recognizes and filters special message types.
 */
public interface MessageFilter {
  static final int TYPE_ACTION = 1;
  static final int TYPE_VERSION = 2;
  static final int TYPE_TIME = 3;
  static final int TYPE_PING = 4;

  boolean isActionMessage(String message);
  boolean isVersionMessage(String message);
  boolean isTimeMessage(String message);
  boolean isPingMessage(String message);
  String filterMessage(String message, int type);
  int getMessageType(String message);
}
