package com.evtetec.play.authentication

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayAuthServiceTest {

    /** Binds the service as the account manager does and asks its authenticator for a guest's token. */
    @Test
    fun answersTheAccountManagerWithASignInForAGuestWithoutTokens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val binder = Robolectric.setupService(PlayAuthService::class.java)
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        val answers = mutableListOf<Bundle>()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answers += value }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }
        val options = Bundle().apply { putString("KEY_CLIENT_ID", "PLAY-APP") }

        IAccountAuthenticator.Stub.asInterface(binder)
            .getAuthToken(response, Account("guest", "com.evtetec.account"), "com.evtetec.android.guest", options)

        assertEquals(1, answers.size)
        assertTrue(answers[0].containsKey(AccountManager.KEY_INTENT))
    }
}
