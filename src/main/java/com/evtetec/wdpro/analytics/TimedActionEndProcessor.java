/*
 * Moves the context data stored for one timed action out of a shared Guava table into the map
 * handed to the end callback of the Analytics timed action. The row keyed by the action name is
 * cleared from the table as it is copied, so the table no longer holds that action afterwards.
 */
package com.evtetec.wdpro.analytics;

import com.adobe.mobile.Analytics;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Table;

import java.util.Map;
import java.util.Set;

public class TimedActionEndProcessor implements Analytics.TimedActionBlock<Boolean> {

    public final String action;
    public final Table<String, String, Object> srcContextData;

    public TimedActionEndProcessor(String action, Table<String, String, Object> srcContextData) {

        this.action = action;
        this.srcContextData = srcContextData;
    }

    @Override
    public Boolean call(final long start, final long end, Map<String, Object> srcData) {
        return prepareActionEndData(srcData);
    }

    private boolean prepareActionEndData(Map<String, Object> srcData) {

        // The cell whose row and column are both the action name is dropped first, so it is not
        // copied into the analytics data.
        srcContextData.remove(action, action); // remove reference to the timed action

        ImmutableMap.Builder<String, Object> builder = new ImmutableMap.Builder<>();
        // The row is copied into an immutable snapshot because the loop below removes cells from
        // the table, which would change a live row view while it is being read.
        builder.putAll(srcContextData.row(action));
        ImmutableMap<String, Object> actionContextData = builder.build();

        Set<String> actionKeys = actionContextData.keySet();
        for (String key : actionKeys) {
            srcContextData.remove(action, key); // remove all keys in the action
        }

        // Example: a row "login" holding ("login","login") and ("login","tier")="gold" ends with
        // srcData gaining tier=gold and the table having no "login" cells; true is returned in
        // every case.
        srcData.putAll(actionContextData);
        return true;
    }
}
