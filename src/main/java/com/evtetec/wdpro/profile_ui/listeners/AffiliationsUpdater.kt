/*
 * Keeps the affiliations cache current by fetching the signed-in user's affiliations summary again
 * whenever a normal or SSO login is reported through the OAuthListener callbacks; the other
 * callbacks do nothing. The fetch and the cache write happen directly inside the callback, and any
 * exception is reported and logged instead of reaching the caller.
 */
package com.evtetec.wdpro.profile_ui.listeners

import android.accounts.Account
import com.evtetec.wdpro.analytics.CrashHelper
import com.evtetec.wdpro.dlog.DLog
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.profile_ui.ProfileConfiguration
import com.evtetec.wdpro.profile_ui.authentication.OAuthListener
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache
import com.evtetec.wdpro.service.business.UserApiClient
import javax.inject.Inject

class AffiliationsUpdater @Inject constructor(
    val affiliationsCache: AffiliationsCache,
    val userApiClient: UserApiClient,
    val configuration: ProfileConfiguration,
    val authenticationManager: AuthenticationManager,
    val crashHelper: CrashHelper
) : OAuthListener {

    override fun onCreateAccount(account: Account?) {

    }

    override fun onLoginSSO() {
        updateAffiliations()
    }

    override fun onLogin() {
        updateAffiliations()
    }

    override fun showSignIn() {

    }

    override fun onLogout() {

    }

    override fun onLogoutFromCurrentApp() {

    }

    private fun updateAffiliations() {
        try {
            DLog.d("Start affiliations update.")
            val swid = authenticationManager.getUserSwid()
            // The request reads the swid again instead of reusing the value above, and that
            // earlier value is the one that keys the cache entry.
            val affiliationsSummaryCompact = userApiClient.getAffiliationsSummaryCompact(authenticationManager.getUserSwid())
            affiliationsCache.updateCache(swid, affiliationsSummaryCompact)
        } catch (e: Exception) {
            // Wrapping the exception keeps the original as the cause under a fixed message in the
            // crash report.
            crashHelper.logHandledException(Exception("Affiliations update fail", e))
            DLog.e(e, "Affiliations update fail")
        }
    }
}
