/*
 * Sends formatted messages to Android's Log output, dropping any call whose priority is below a
 * per-instance minimum level. Each public level method checks that minimum, formats the message,
 * appends a stack trace in the Throwable variants, then goes through println. println adds a
 * caller-location tag and, when the minimum is DEBUG or lower, the thread name. The tag prefix is
 * static state set by init from the package name.
 */
package com.evtetec.wdpro.dlog;

import com.google.common.base.Preconditions;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * Log implementation for Android OS
 */
public final class AndroidPrinter implements LogPrinter {

  /**
   * Shared by every instance and empty until init stores the package name; getTag uses it as the
   * prefix of every tag.
   */
  private static String tag = "";
  /**
   * Maps each android.util.Log priority to its upper-case name in both directions, so
   * logLevelToString and stringToLogLevel read one table.
   */
  private static final BiMap<Integer, String> LEVELS;
  static {
    final HashBiMap levels = HashBiMap.create();
    @SuppressWarnings("deprecation")
    final int asserting = Log.ASSERT;
    levels.put(asserting, "ASSERT");
    levels.put(Log.DEBUG, "DEBUG");
    levels.put(Log.ERROR, "ERROR");
    levels.put(Log.INFO, "INFO");
    levels.put(Log.VERBOSE, "VERBOSE");
    levels.put(Log.WARN, "WARN");
    LEVELS = ImmutableBiMap.copyOf(levels);
  }

  /**
   * Index into the current thread's stack trace that getTag treats as the logging call site;
   * adding or removing a method between a public level method and getTag changes which frame is
   * reported.
   */
  private static final int STACK_SKIP_DEPTH = 6;

  /**
   * Android priorities rise from VERBOSE (2) to ASSERT (7), so this default lets every level
   * through.
   */
  private int minimumLogLevel = Log.VERBOSE;

  AndroidPrinter() {
  }

  private String formatArgs(final String message, final Object... args) {
    String toRet = message;
    // An empty argument array leaves the message as written, keeping any literal '%'; a non-empty
    // array goes through String.format, which throws when the pattern does not fit the arguments.
    if ((args == null) || (args.length != 0)) {
      toRet = String.format(toRet, args);
    }
    return toRet;
  }

  private static String getStackTraceString(final Throwable exception) {
    String toRet = "";
    if (exception != null) {
      final StringWriter sw = new StringWriter();
      final PrintWriter pw = new PrintWriter(sw);
      exception.printStackTrace(pw);
      toRet = sw.toString();
    }
    return toRet;
  }

  private String getTag() {
    String toRet = tag;
    if (getLoggingLevel() <= Log.DEBUG) {
      final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
      final StackTraceElement caller = stack[STACK_SKIP_DEPTH];
      toRet = String.format("%s/%s:%s", tag, caller.getFileName(), caller.getLineNumber());
    }
    return toRet;
  }

  @SuppressWarnings("deprecation")
  public static void init(final Application ctx) {
    Preconditions.checkNotNull(ctx, "Context cannot be null");
    // Non-debuggable builds log from INFO up, debuggable ones from VERBOSE; if the package lookup
    // fails the tag is left unchanged and INFO is still applied.
    int logLevel = Log.INFO;
    try {
      final String packageName = ctx.getPackageName();
      final PackageManager pm = ctx.getPackageManager();
      final ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
      if ((ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
        logLevel = Log.VERBOSE;
      }
      tag = packageName.toUpperCase(Locale.US);
      // Sent before setLoggingLevel below, so it is filtered by the level already in force.
      DLog.d("Configuring Logging, minimum log level is %s", DLog.logLevelToString(logLevel));
    } catch (final PackageManager.NameNotFoundException e) {
      // no handling required here.
    }
    DLog.setLoggingLevel(logLevel);
  }

  private int println(final int priority, final String msg) {
    // getTag must be reached through this fixed call chain for its stack depth to land on the
    // caller.
    return Log.println(priority, getTag(), processMessage(msg));
  }

  private String processMessage(final String message) {
    String toRet = message;
    if (getLoggingLevel() <= Log.DEBUG) {
      toRet = String.format("%s %s", Thread.currentThread().getName(), message);
    }
    return toRet;
  }

  @Override
  public int d(final String message, final Object... args) {
    int toRet = 0;
    // With minimum INFO (4), 4 > DEBUG (3), so nothing is formatted and 0 is returned; with
    // minimum VERBOSE (2) the message is written. The other level methods use the same test with
    // their own priority.
    if (!(getLoggingLevel() > Log.DEBUG)) {
      final String formatted = formatArgs(message, args);
      toRet = println(Log.DEBUG, formatted);
    }
    return toRet;
  }

  @Override
  public int d(final Throwable throwable, final String message, final Object... args) {
    int toRet = 0;
    if (!(getLoggingLevel() > Log.DEBUG)) {
      // A null throwable contributes an empty string, so the message ends with a bare newline.
      final String formatted = formatArgs(message, args) + "\n" + getStackTraceString(throwable);
      toRet = println(Log.DEBUG, formatted);
    }
    return toRet;
  }

  @Override
  public int e(final String message, final Object... args) {
    int toRet = 0;
    if (!(getLoggingLevel() > Log.ERROR)) {
      final String formatted = formatArgs(message, args);
      toRet = println(Log.ERROR, formatted);
    }
    return toRet;
  }

  @Override
  public int e(final Throwable throwable, final String message, final Object... args) {
    int toRet = 0;
    if (!(getLoggingLevel() > Log.ERROR)) {
      final String formatted = formatArgs(message, args) + "\n" + getStackTraceString(throwable);
      toRet = println(Log.ERROR, formatted);
    }
    return toRet;
  }

  @Override
  public int getLoggingLevel() {
    return minimumLogLevel;
  }

  @Override
  public int i(final String message, final Object... args) {
    int toRet = 0;
    if (!(getLoggingLevel() > Log.INFO)) {
      final String formatted = formatArgs(message, args);
      toRet = println(Log.INFO, formatted);
    }
    return toRet;
  }

  @Override
  public int i(final Throwable throwable, final String message, final Object... args) {
    int toRet = 0;
    if (!(getLoggingLevel() > Log.INFO)) {
      final String formatted = formatArgs(message, args) + "\n" + getStackTraceString(throwable);
      toRet = println(Log.INFO, formatted);
    }
    return toRet;
  }

  @Override
  public boolean isDebugEnabled() {
    return getLoggingLevel() <= Log.DEBUG;
  }

  @Override
  public boolean isVerboseEnabled() {
    return getLoggingLevel() <= Log.VERBOSE;
  }

  @Override
  public String logLevelToString(final int logLevel) {
    return LEVELS.get(logLevel);
  }

  @Override
  public void setLoggingLevel(final int loggingLevel) {
    this.minimumLogLevel = loggingLevel;
  }

  @Override
  public int stringToLogLevel(final String logLevel) {
    // An unknown name makes the lookup return null, and unboxing that to int throws
    // NullPointerException.
    return LEVELS.inverse().get(logLevel);
  }

  @Override
  public int v(final String message, final Object... args) {
    int toRet = 0;
    if (!(getLoggingLevel() > Log.VERBOSE)) {
      final String formatted = formatArgs(message, args);
      toRet = println(Log.VERBOSE, formatted);
    }
    return toRet;
  }

  @Override
  public int v(final Throwable throwable, final String message, final Object... args) {
    int toRet = 0;
    if (!(getLoggingLevel() > Log.VERBOSE)) {
      final String formatted = formatArgs(message, args) + "\n" + getStackTraceString(throwable);
      toRet = println(Log.VERBOSE, formatted);
    }
    return toRet;
  }

  @Override
  public int w(final String message, final Object... args) {
    int toRet = 0;
    if (!(getLoggingLevel() > Log.WARN)) {
      final String formatted = formatArgs(message, args);
      toRet = println(Log.WARN, formatted);
    }
    return toRet;
  }

  @Override
  public int w(final Throwable throwable, final String message, final Object... args) {
    int toRet = 0;
    if (!(getLoggingLevel() > Log.WARN)) {
      final String formatted = formatArgs(message, args) + "\n" + getStackTraceString(throwable);
      toRet = println(Log.WARN, formatted);
    }
    return toRet;
  }
}
