// Stand-in for ThreatMetrix's device profiler: there is no profiling server here, so a profile request completes with a connection error.
package com.threatmetrix.TrustDefenderMobile;

import android.content.Context;

public class TrustDefenderMobile {

    public enum THMStatusCode {
        THM_NotYet, THM_OK, THM_Connection_Error, THM_HostNotFound_Error, THM_NetworkTimeout_Error,
        THM_HostVerification_Error, THM_Internal_Error, THM_Interrupted_Error, THM_PartialProfile,
        THM_InvalidOrgID, THM_NotConfigured
    }

    private String sessionID;
    private ProfileNotifyV2 notifier;
    private THMStatusCode status = THMStatusCode.THM_NotYet;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setCompletionNotifier(ProfileNotifyV2 notifier) throws InterruptedException {
        this.notifier = notifier;
    }

    /**
     * The notifier runs on the caller's thread before returning; in ThreatMetrix, profiling runs
     * in the background and the notifier fires later.
     */
    public THMStatusCode doProfileRequest(Context context, String orgId) {
        status = orgId == null || orgId.isEmpty() ? THMStatusCode.THM_InvalidOrgID : THMStatusCode.THM_Connection_Error;
        if (notifier != null) {
            notifier.complete(status);
        }
        return status;
    }

    public THMStatusCode getStatus() {
        return status;
    }

    public void tidyUp() {
        notifier = null;
    }
}
