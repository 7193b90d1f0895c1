/*
 * Every level method forwards its message, format arguments and optional throwable to one static
 * printer and returns the printer's int result unchanged. Because the printer is static,
 * setLoggingLevel changes the level for every caller in the process.
 */
package com.evtetec.wdpro.dlog;

/**
 * Static entry point of the app's logging: every call goes to one {@link AndroidPrinter}, which
 * {@link AndroidPrinter#init} configures from the application.
 */
public final class DLog {

    /**
     * Created when the class is first used, so all logging shares this one instance and whatever
     * configuration it receives.
     */
    private static final LogPrinter PRINTER = new AndroidPrinter();

    private DLog() {
    }

    public static int d(String msg, Object... args) {
        return PRINTER.d(msg, args);
    }

    public static int d(Throwable t, String msg, Object... args) {
        return PRINTER.d(t, msg, args);
    }

    public static int e(String msg, Object... args) {
        return PRINTER.e(msg, args);
    }

    public static int e(Throwable t, String msg, Object... args) {
        return PRINTER.e(t, msg, args);
    }

    public static int i(String msg, Object... args) {
        return PRINTER.i(msg, args);
    }

    public static int i(Throwable t, String msg, Object... args) {
        return PRINTER.i(t, msg, args);
    }

    public static int v(String msg, Object... args) {
        return PRINTER.v(msg, args);
    }

    public static int v(Throwable t, String msg, Object... args) {
        return PRINTER.v(t, msg, args);
    }

    public static int w(String msg, Object... args) {
        return PRINTER.w(msg, args);
    }

    public static int w(Throwable t, String msg, Object... args) {
        return PRINTER.w(t, msg, args);
    }

    public static boolean isDebugEnabled() {
        return PRINTER.isDebugEnabled();
    }

    public static String logLevelToString(int level) {
        return PRINTER.logLevelToString(level);
    }

    public static void setLoggingLevel(int level) {
        PRINTER.setLoggingLevel(level);
    }
}
