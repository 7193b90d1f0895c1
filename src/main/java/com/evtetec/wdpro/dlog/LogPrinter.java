package com.evtetec.wdpro.dlog;

/**
 * Wraps the Android logging system for more control.
 */
interface LogPrinter {

  /**
   * Send a DEBUG log message
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int d(String msg, Object... args);

  /**
   * Send a DEBUG log message
   * @param t the Throwable to output the stack trace/description of
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int d(Throwable t, String msg, Object... args);

  /**
   * Send an ERROR log message.
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int e(String msg, Object... args);

  /**
   * Send an ERROR log message.
   * @param t the Throwable to output the stack trace/description of
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int e(Throwable t, String msg, Object... args);

  /**
   * @return The current logging level.
   */
  int getLoggingLevel();

  /**
   * Send an INFO log message
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int i(String msg, Object... args);

  /**
   * Send an INFO log message
   * @param t the Throwable to output the stack trace/description of
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int i(Throwable t, String msg, Object... args);

  /**
   * @return true if debug is enabled false otherwise.
   */
  boolean isDebugEnabled();

  /**
   * @return true if verbose is enabled, false otherwise.
   */
  boolean isVerboseEnabled();

  /**
   * Converts the numeric representation of the Log level into a human-readable
   * version.
   */
  String logLevelToString(int level);

  /**
   * Set the logging level.
   * @param level Use constants defined in android.util.Log.
   */
  void setLoggingLevel(int level);

  /**
   * Converts the human-readable log level into the numeric representation used
   * by Android.
   * @param level The log level to be converted into its numerical
   *          representation.
   */
  int stringToLogLevel(String level);

  /**
   * Send a VERBOSE log message
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int v(String msg, Object... args);

  /**
   * Send a VERBOSE log message
   * @param t the Throwable to output the stack trace/description of
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int v(Throwable t, String msg, Object... args);

  /**
   * Send a WARNING log message.
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int w(String msg, Object... args);

  /**
   * Send a WARNING log message.
   * @param t the Throwable to output the stack trace/description of
   * @param msg The message you would like logged.
   * @param args A set of objects to substitute in the message.
   */
  int w(Throwable t, String msg, Object... args);
}
