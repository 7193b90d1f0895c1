/*
 * Adapts the authentication service base class to this app by returning an authentication manager
 * taken from the application's commons component. The lateinit field stays empty until onCreate
 * runs, so reading it earlier throws.
 */
package com.evtetec.play.authentication

import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.httpclient.authentication.AuthenticationService
import com.evtetec.wdpro.commons.di.CommonsComponentProvider
import javax.inject.Inject

class PlayAuthService : AuthenticationService() {

    /**
     * Filled manually from the Application's commons component in onCreate, not by an injector here.
     */
    @Inject
    lateinit var authManager: AuthenticationManager

    override fun getAuthenticationManager(): AuthenticationManager {
        return authManager
    }

    override fun onCreate() {
        // Set before super.onCreate so the manager is already in place during the base class's own
        // startup.
        authManager = (application as CommonsComponentProvider).commonsComponent.authenticationManager
        super.onCreate()
    }
}
