// Stand-in for the Crittercism crash reporter: no service here; breadcrumbs and handled exceptions stay in memory, none once opted out.
package com.crittercism.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Crittercism {

    private static final List<Object> REPORTED = new ArrayList<>();
    private static boolean initialized;
    private static boolean optedOut;

    private Crittercism() {
    }

    public static synchronized void initialize(Context context, String appId, CrittercismConfig config) {
        if (appId == null) {
            throw new IllegalArgumentException("Crittercism cannot be initialized with a null appId");
        }
        initialized = true;
    }

    public static synchronized void logHandledException(Throwable exception) {
        if (initialized && !optedOut) {
            REPORTED.add(exception);
        }
    }

    public static synchronized void leaveBreadcrumb(String breadcrumb) {
        if (initialized && !optedOut) {
            REPORTED.add(breadcrumb);
        }
    }

    public static synchronized void setOptOutStatus(boolean optOut) {
        optedOut = optOut;
    }

    public static synchronized boolean getOptOutStatus() {
        return optedOut;
    }
}
