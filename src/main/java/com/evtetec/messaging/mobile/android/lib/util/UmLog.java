package com.evtetec.messaging.mobile.android.lib.util;

import android.util.Log;

/**
 * Library log. Messages below logLevel (set from the logLevel setting) are dropped; a message with
 * arguments is a String.format pattern.
 */
public class UmLog {

    public static final String TAG = "UmLog";

    public static LogLevel logLevel = LogLevel.ERROR;

    public enum LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    public static void log(String message, Object... args) {
        print(LogLevel.INFO, TAG, message, args);
    }

    public static void debug(String message, Object... args) {
        print(LogLevel.DEBUG, TAG, message, args);
    }

    public static void debug(String tag, String message, Object... args) {
        print(LogLevel.DEBUG, tag, message, args);
    }

    public static void warn(String message, Object... args) {
        print(LogLevel.WARN, TAG, message, args);
    }

    public static void error(String message, Object... args) {
        print(LogLevel.ERROR, TAG, message, args);
    }

    public static void error(String tag, String message, Object... args) {
        print(LogLevel.ERROR, tag, message, args);
    }

    private static void print(LogLevel level, String tag, String message, Object... args) {
        if (level.ordinal() < logLevel.ordinal()) {
            return;
        }
        String text = args.length == 0 ? message : String.format(message, args);
        Log.println(level == LogLevel.DEBUG ? Log.DEBUG : level == LogLevel.INFO ? Log.INFO
                : level == LogLevel.WARN ? Log.WARN : Log.ERROR, tag, String.valueOf(text));
    }
}
