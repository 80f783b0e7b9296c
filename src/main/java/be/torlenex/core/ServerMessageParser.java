package be.torlenex.core;

/**
 * A <code>ServerMessageParser</code> splits a server message into prefix, command and parameters.
 */
public interface ServerMessageParser {
  /**
   * Call parse first; the fetch methods return parts of the last parsed message.
   */
  void parse(String message);
  String fetchPrefix();
  String fetchCommand();
  int parameterCount();
  String fetchParameters();
  String[] fetchParametersArray();
  String fetchTrailingParameter();
}
