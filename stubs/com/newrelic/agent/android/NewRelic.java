// Stand-in for the New Relic agent: no collector here, so handled exceptions are kept in memory for this run and written to the log with their attributes.
package com.newrelic.agent.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class NewRelic {

    private static final List<Throwable> RECORDED = Collections.synchronizedList(new ArrayList<>());

    private NewRelic() {
    }

    public static boolean recordHandledException(Throwable throwable, Map<String, Object> attributes) {
        RECORDED.add(throwable);
        android.util.Log.w("NewRelic", "Handled exception " + attributes, throwable);
        return true;
    }

    public static boolean recordHandledException(Exception exception) {
        return recordHandledException(exception, Collections.emptyMap());
    }
}
