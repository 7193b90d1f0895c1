package com.evtetec.play.ui.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import backend.LocalBackend
import com.evtetec.play.setting.model.Environment
import com.evtetec.wdpro.commons.settings.EnvironmentFactory
import com.evtetec.wdpro.httpclient.Constants
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The local backend at the address of the program's environment, with a guest registered there (an adult). */
class LocalGuest(private val app: Application) {

    val environment: Environment = EnvironmentFactory.create(app, Environment::class.java).getValue("local")
    val backend = LocalBackend().start(environment.getServiceBaseUrl()!!)

    /** The registration's answer: the guest's swid and tokens. */
    val registration: JsonObject = OkHttpClient().newCall(Request.Builder()
        .url("${environment.getProfileServiceBaseUrl()}v4/clients/${environment.getAuthzClientId()}/guests/register")
        .post("""{"profile":{"email":"$EMAIL","firstName":"Ana","lastName":"Ruiz","dateOfBirth":"1990-04-01"},"password":"$PASSWORD"}"""
            .toRequestBody("application/json".toMediaType())).build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /** The shared account as another app of the account's keeps it after the registration: its refresh token as password. */
    fun shareAccount() = Account(EMAIL, Constants.DEFAULT_SSO_DISNEY_ACCOUNT_TYPE).also {
        AccountManager.get(app).addAccountExplicitly(it, registration["refresh_token"].asString, null)
    }

    companion object {
        const val EMAIL = "ana@example.org"
        const val PASSWORD = "secret"
    }
}
