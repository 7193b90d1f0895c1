/*
 * Forwards Android lifecycle events to a DisneyLocationRegionsMonitorImpl: only ON_RESUME reaches
 * it, by calling startTracking(), and the onAny pass is ignored.
 */
package com.evtetec.wdpro.locationservices.location_regions;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DisneyLocationRegionsMonitorImpl_LifecycleAdapter implements GeneratedAdapter {
    final DisneyLocationRegionsMonitorImpl mReceiver;

    DisneyLocationRegionsMonitorImpl_LifecycleAdapter(DisneyLocationRegionsMonitorImpl receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // Without a logger the call always happens; with one, approveCall may veto a repeat
            // startTracking call for this dispatch.
            if (!hasLogger || logger.approveCall("startTracking", 1)) {
                mReceiver.startTracking();
            }
        }
    }
}
