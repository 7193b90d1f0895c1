package com.evtetec.play.authentication

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import com.evtetec.play.ui.authentication.LocalGuest
import org.junit.After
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

    private val guest = LocalGuest(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = guest.backend.stop()

    /** Binds the service as the account manager does and asks its authenticator for the account's token of [type]. */
    private fun askForToken(account: Account, type: String = "com.evtetec.android.guest",
                            options: Bundle = Bundle().apply { putString("KEY_CLIENT_ID", guest.environment.getAuthzClientId()) }): Bundle {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val binder = Robolectric.setupService(PlayAuthService::class.java)
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        val answers = mutableListOf<Bundle>()
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answers += value }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String?) {}
        }
        IAccountAuthenticator.Stub.asInterface(binder).getAuthToken(response, account, type, options)
        return answers.single()
    }

    /** The authenticator hands out a guest token for the shared account, signed in by its refresh token. */
    @Test
    fun handsOutATokenForTheSharedAccount() {
        val answer = askForToken(guest.shareAccount())
        assertEquals(LocalGuest.EMAIL, answer.getString(AccountManager.KEY_ACCOUNT_NAME))
        assertTrue(answer.getString(AccountManager.KEY_AUTHTOKEN)!!.isNotEmpty())
        println("Account authenticator: a guest token for ${answer.getString(AccountManager.KEY_ACCOUNT_NAME)}")
    }

    @Test
    fun answersWithASignInForAnAccountWithoutTokens() {
        assertTrue(askForToken(Account("guest", "com.evtetec.account")).containsKey(AccountManager.KEY_INTENT))
    }

    /** A public token comes from the auth service and is then served as kept; another type, or no client id, is refused. */
    @Test
    fun servesTheKeptPublicTokenAndRefusesOtherRequests() {
        val account = Account("guest", "com.evtetec.account")
        val public = askForToken(account, "com.evtetec.android.public").getString(AccountManager.KEY_AUTHTOKEN)
        assertTrue(public!!.isNotEmpty())
        assertEquals(public, askForToken(account, "com.evtetec.android.public").getString(AccountManager.KEY_AUTHTOKEN))
        assertEquals("invalid authTokenType", askForToken(account, "other").getString(AccountManager.KEY_ERROR_MESSAGE))
        assertEquals("client id is null", askForToken(account, "com.evtetec.android.public", Bundle())
            .getString(AccountManager.KEY_ERROR_MESSAGE))
    }
}
