package com.evtetec.play.authentication

import com.evtetec.play.PlayApplication
import com.evtetec.wdpro.httpclient.authentication.AuthenticationManager
import com.evtetec.wdpro.httpclient.authentication.AuthenticationService
import play.client.app.di.ApplicationComponent
import javax.inject.Inject

class PlayAuthService : AuthenticationService() {

    /**
     * Filled manually from the application component in onCreate, not by an injector here.
     */
    @Inject
    lateinit var authManager: AuthenticationManager

    override fun getAuthenticationManager(): AuthenticationManager {
        return authManager
    }

    /**
     * The manager is assigned before super.onCreate() so any call to getAuthenticationManager()
     * from there finds the lateinit field set; reading it earlier throws.
     */
    override fun onCreate() {
        val component = (application as PlayApplication).applicationComponent2 as ApplicationComponent
        authManager = component.authenticationManagerProvider.get()
        super.onCreate()
    }
}
