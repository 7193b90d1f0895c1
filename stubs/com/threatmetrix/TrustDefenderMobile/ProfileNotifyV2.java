// Stand-in for ThreatMetrix's profiling completion callback.
package com.threatmetrix.TrustDefenderMobile;

public interface ProfileNotifyV2 {
    void complete(TrustDefenderMobile.THMStatusCode status);
}
