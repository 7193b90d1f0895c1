/*
 * Hosts a web page that verifies the signed-in user's residency and returns the outcome to the
 * caller as an activity result. onCreate injects dependencies, checks the web base URL and the
 * login, and wires a WebViewBridge with a load-error plugin and a close-command handler. onResume
 * then asks ProfileManager for access info, and the answer arrives through the Otto-subscribed
 * onFetchUserAccessEvent. That handler either loads the verification URL or sends the user through
 * secondary sign-in, after which onResume fetches again. The page's close command, load errors and
 * error paths all end in handleResidencyVerificationResponse, which sets the result and finishes.
 */
package com.evtetec.wdpro.profile_ui.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.commons.BaseActivity
import com.evtetec.wdpro.commons.CommonsEnvironment
import com.evtetec.wdpro.profile_ui.ProfileConfiguration
import com.evtetec.wdpro.profile_ui.ProfileNavEntriesBuilderProviderImpl
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.di.ProfileUIComponentProvider
import com.evtetec.wdpro.profile_ui.manager.ProfileManager
import com.evtetec.wdpro.profile_ui.model.AffiliationsCache
import com.evtetec.wdpro.profile_ui.utils.ResidencyVerificationResponse
import com.evtetec.wdpro.profile_ui.utils.ResidencyVerificationStatus
import com.evtetec.wdpro.support.activities.StackActivity
import com.squareup.otto.Subscribe
import com.wdpr.ee.ra.rahybrid.MessageHandler
import com.wdpr.ee.ra.rahybrid.WebViewBridge
import com.wdpr.ee.ra.rahybrid.plugin.PluginManager
import com.wdpr.ee.ra.rahybrid.plugin.WebViewLoadPlugin
import java.net.URLEncoder
import javax.inject.Inject

class ResidencyVerificationActivity : StackActivity() {

    @Inject
    lateinit var profileConfiguration: ProfileConfiguration

    @Inject
    lateinit var affiliationsCache: AffiliationsCache

    @Inject
    lateinit var commonsEnviromnent: CommonsEnvironment

    @Inject
    lateinit var profileManager: ProfileManager

    lateinit var webViewBridge: WebViewBridge

    lateinit var webBaseUrl : String

    /**
     * Marks that a fetch is owed: onResume consumes it once, and onFetchUserAccessEvent sets it
     * again before secondary sign-in so that returning to this screen fetches fresh access info.
     */
    var fetchUserAccessInfo = true

    companion object {

        const val RESIDENCY_VERIFICATION_REQUEST_CODE = 1822

        /**
         * Minimum remaining high-trust time, compared with highTrustExpiresIn, that lets the page
         * load.
         */
        const val HIGH_TRUST_TIME_NEEDED = 600

        const val WEB_VIEW_LOAD_PLUGIN = "WebViewLoadPlugin"

        const val RESIDENCY_VERIFICATION_RESPONSE = "ResidencyVerificationResponse"

        fun createIntent(context: Context): Intent {
            return Intent(context, ResidencyVerificationActivity::class.java)
        }

        /**
         * Built with a login check and this class's request code, so the caller receives the
         * result set in handleResidencyVerificationResponse.
         */
        fun createNavigationEntry(context: Context): NavigationEntry<*> {
            return IntentNavigationEntry.Builder(createIntent(context)).withLoginCheck()
                .withAnimations(ProfileNavEntriesBuilderProviderImpl.ANIMATIONS)
                .withRequestCode(RESIDENCY_VERIFICATION_REQUEST_CODE)
                .build()
        }
    }

    /**
     * Every outcome, success or error, goes back as RESULT_OK with the response in the
     * RESIDENCY_VERIFICATION_RESPONSE extra, so the caller reads the status from the response
     * itself; a successful response first clears the cached affiliations for its swid.
     */
    fun handleResidencyVerificationResponse(response: ResidencyVerificationResponse) {
        if (response.success()) {
            affiliationsCache.cleanCache(response.swid)
        }
        val intent = Intent()
        intent.putExtra(RESIDENCY_VERIFICATION_RESPONSE, response)
        setResult(Activity.RESULT_OK, intent)
        finishActivity(RESIDENCY_VERIFICATION_REQUEST_CODE)
        finish()
    }

    /**
     * Wraps an error code in an ERROR response with an empty swid, zero households and no validity
     * date.
     */
    fun handleResidencyVerificationError(errorCode: String) {
        handleResidencyVerificationResponse(
            ResidencyVerificationResponse("", ResidencyVerificationStatus.ERROR, 0, null, errorCode))
    }

    private fun getResidencyVerificationUrl(swid: String, accessToken: String): String {
        val residencyVerificationUrl: String = webBaseUrl + getString(R.string.residency_verification_url)
        // The access token is Base64-encoded without line breaks and then URL-encoded, since
        // Base64 output can contain '+', '/' and '=', which would otherwise alter the query; swid
        // and token fill the string resource's placeholders in that order.
        return String.format(residencyVerificationUrl, URLEncoder.encode(swid, "utf-8"), URLEncoder.encode(Base64.encodeToString(accessToken.toByteArray(), Base64.NO_WRAP), "utf-8"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelling a sign-in returned under REQUEST_SIGNIN closes this screen with
        // RESULT_CANCELED; every other result goes to the base class.
        if (requestCode == BaseActivity.REQUEST_SIGNIN && resultCode == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED, Intent())
            finishActivity(RESIDENCY_VERIFICATION_REQUEST_CODE)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_residency_verification)
        (application as ProfileUIComponentProvider).profileUiComponent.inject(this)
        title = getString(R.string.residency_verification_title)

        // Fails fast when the web base URL is missing, because the verification URL is built on
        // it.
        if (commonsEnviromnent.webBaseUrl.isNullOrBlank()) {
            throw IllegalStateException("webBaseUrl can not be null, empty, or contain only whitespaces")
        }
        webBaseUrl = commonsEnviromnent.webBaseUrl

        // A missing swid ends the screen with an ERROR response before any page is loaded.
        if (authenticationManager.userSwid.isNullOrBlank()) {
            handleResidencyVerificationError("USER_NOT_LOGGED_IN_ERROR")
        }

        //Web View Setup
        //Initialize RA WebView Plugins
        val webViewLoadPlugin = WebViewLoadPlugin()
        webViewLoadPlugin.errorHandler = ResidencyVerificationWebErrorHandler(this)
        // PluginManager.plugins is shared state, so the plugin is registered under the same name
        // that loadPlugins receives below; onDestroy clears it.
        PluginManager.plugins[WEB_VIEW_LOAD_PLUGIN] = webViewLoadPlugin
        val commands = HashMap<String, MessageHandler<*>>()
        val webView = findViewById<WebView>(R.id.web_view)
        val webViewClient = WebViewClient()
        val webChromeClient = WebChromeClient()
        val residencyVerificationHandler = ResidencyVerificationHandler(this)
        // The page's close command is registered in lowercase form and routed to
        // ResidencyVerificationHandler, which parses its JSON payload.
        commands.put("disneyRAWebViewBridgeClose".lowercase(), residencyVerificationHandler)
        webViewBridge = WebViewBridge.Builder()
            .setWebView(webView)
            .setWebViewClient(webViewClient)
            .setWebChromeClient(webChromeClient)
            .setActions(commands)
            .build()
        webViewBridge.loadPlugins(listOf(WEB_VIEW_LOAD_PLUGIN))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared plugin registry and states filled in onCreate, so the error handler
        // that holds this activity is not kept after it is destroyed.
        PluginManager.plugins.clear()
        PluginManager.pluginStates.clear()
    }

    override fun onResume() {
        super.onResume()

        if (fetchUserAccessInfo) {
            fetchUserAccessInfo = false
            profileManager.fetchUserAccessInfo()
        }
    }


    @Subscribe
    fun onFetchUserAccessEvent(accessTokenEvent: ProfileManager.FetchUserAccessEvent) {
        val swid = accessTokenEvent.swid
        val accessToken = accessTokenEvent.accessToken
        val accessTokenStatus = accessTokenEvent.accessTokenStatus

        // A null status counts as 0. With highTrustExpiresIn 900 the page loads; with 300, below
        // 600, the flag is reset and secondary sign-in opens, so onResume after the return fetches
        // access info again.
        if (accessTokenStatus?.highTrustExpiresIn ?: 0 >= HIGH_TRUST_TIME_NEEDED) {
            if (!swid.isNullOrBlank() && !accessToken.isNullOrBlank()) {
                webViewBridge.webView.loadUrl(getResidencyVerificationUrl(swid, accessToken))
            } else {
                handleResidencyVerificationError("USER_NOT_LOGGED_IN_ERROR")
            }
        } else {
            fetchUserAccessInfo = true
            navigator.navigateTo(
                (profileConfiguration.profileNavEntriesBuilderProvider.getNavigationEntryForSecondarySignIn(
                    this
                )).build() as NavigationEntry<Any>?
            )
        }
    }
}
