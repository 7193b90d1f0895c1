// Stand-in for the Adobe Mobile SDK core's Log: formats and writes to Android's log.
package com.adobe.marketing.mobile;

/**
 * Every message goes to Android's log, unlike the SDK's Log, which drops messages below the set
 * log level.
 */
class Log {
    private static String format(String format, Object... params) {
        return params.length == 0 ? format : String.format(format, params);
    }

    static void trace(String source, String format, Object... params) {
        android.util.Log.v(source, format(format, params));
    }

    static void debug(String source, String format, Object... params) {
        android.util.Log.d(source, format(format, params));
    }

    static void warning(String source, String format, Object... params) {
        android.util.Log.w(source, format(format, params));
    }

    static void error(String source, String format, Object... params) {
        android.util.Log.e(source, format(format, params));
    }
}
