/*
 * Wraps an injected TrustDefenderMobile in one shared instance. startProfiling installs a notifier
 * that only logs the completion status, then sets a fresh random session ID and starts a profile
 * request with an organization ID read from string resources. sessionID reads back what the SDK
 * holds, and tidyUp hands cleanup to it.
 */
package com.evtetec.wdpro.commons.managers

import android.content.Context
import com.evtetec.wdpro.commons.R
import com.evtetec.wdpro.dlog.DLog
import com.threatmetrix.TrustDefenderMobile.ProfileNotifyV2
import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrustDefenderManager @Inject constructor(
    private var context: Context,
    private var trustDefenderMobile: TrustDefenderMobile
) {

    /**
     * Read from the SDK on each access, so it returns the UUID set by the latest startProfiling
     * call.
     */
    val sessionID: String
        get() = trustDefenderMobile.sessionID

    fun startProfiling() {
        try {
            trustDefenderMobile.setCompletionNotifier(object : ProfileNotifyV2 {
                override fun complete(status: TrustDefenderMobile.THMStatusCode) {
                    DLog.i("ThreatMetrix: TrustDefenderMobile.THMStatusCode: $status")
                    if (status === TrustDefenderMobile.THMStatusCode.THM_OK) {
                        DLog.i("ThreatMetrix: TrustDefenderProfile Success")
                    }
                }
            })
        } catch (e: InterruptedException) {
            DLog.e("Could not start ThreatMetrix: TrustDefenderProfile", e)
        }
        // Set before the request, so each profile request runs under its own new session ID.
        trustDefenderMobile.setSessionID(UUID.randomUUID().toString())
        trustDefenderMobile.doProfileRequest(context, context.getString(R.string.threat_metrix_org_id))
    }

    fun tidyUp() {
        trustDefenderMobile.tidyUp()
    }
}
