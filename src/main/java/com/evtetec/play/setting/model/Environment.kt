/*
 * Collects the endpoint URLs, client ids and flags that auth, profile, BLE and common code read
 * through their interfaces, and each getter returns its private field unchanged. Fields typed
 * String default to an empty string, while most nullable ones default to null, so callers of the
 * nullable getters must handle a missing value.
 */
package com.evtetec.play.setting.model

import com.evtetec.wdpro.commons.CommonsEnvironment
import com.evtetec.wdpro.httpclient.authentication.AuthConfig
import com.evtetec.wdpro.httpclient.authentication.AuthEnvironment
import com.evtetec.wdpro.mblecore.common.MbleCoreEnvironment
import com.evtetec.wdpro.service.model.ProfileEnvironment

/**
 * Supplies endpoints to the auth, profile and mble interfaces, as one entry of raw/environments
 * gives them (read by Gson); a value the entry leaves out keeps its default here.
 */
class Environment : AuthEnvironment, AuthConfig, ProfileEnvironment, MbleCoreEnvironment, CommonsEnvironment {

    /**
     * getServiceBaseUrl and getReachabilityUrl both return this value, so reachability checks use
     * the service base URL and get null whenever it is null.
     */
    private var serviceBaseUrl: String? = null
    private var authzServiceUrl: String = ""
    private var profileServiceBaseUrl: String = ""
    private var webBaseUrl: String? = null
    private var authzClientId: String? = null
    /**
     * These are nullable but default to an empty string, so getOneIDClientID and
     * getOneIDEnvironment return an empty string, not null, when the entry leaves the value out.
     */
    private var authzClientIdOneID: String? = ""
    private var authzEnvironmentOneID: String? = ""
    private var qrBaseServiceUrl: String? = null
    /**
     * No code in this class assigns these vals, so they keep their declared defaults unless
     * deserialization writes them.
     */
    private val mbleVmmsUrl: String = ""
    private val dlrLocationRegionsBaseUrl: String = ""
    private val wdwLocationRegionsBaseUrl: String = ""
    private val childAuthBaseUrl: String = ""
    private val childAuthBusinessUnit: String = ""
    private val jwtValue: String = ""
    /**
     * SSO stays disabled when the entry gives no value.
     */
    private val ssoEnabled: Boolean = false
    private val apimServiceBaseUrl: String? = null
    private val apimExpandServiceUrl: String? = null
    private val assemblyServiceUrl: String? = null
    private val highTrustAssemblyServiceUrl: String? = null
    private val domain: String? = null
    private val languageCode: String? = null
    private val oneViewEnv: String? = null
    private val site: String? = null
    private val privacyChoicesBaseUrl: String? = null
    private val registerURL: String? = null
    private val grxUrl: String? = null

    override fun getAuthzServiceUrl(): String {
        return authzServiceUrl
    }

    override fun getProfileServiceBaseUrl(): String {
        return profileServiceBaseUrl
    }

    override fun getAuthzClientId(): String? {
        return authzClientId
    }

    /**
     * Exposed as a Kotlin property rather than a getter function and backed by mbleVmmsUrl, so it
     * is an empty string when the entry leaves it out.
     */
    override val magicBleVmmsUrl: String
        get() = mbleVmmsUrl

    override fun getWebBaseUrl(): String? {
        return webBaseUrl
    }

    override fun getReachabilityUrl(): String? = getServiceBaseUrl()

    override fun getServiceBaseUrl(): String? = serviceBaseUrl

    /**
     * This getter and the ones through getOneIDEnvironment belong to this class and override no
     * interface method, so only code that holds an Environment itself can call them.
     */
    fun getQRBaseServiceUrl(): String?  = qrBaseServiceUrl

    fun getDlrLocationRegionsBaseUrl(): String = dlrLocationRegionsBaseUrl

    fun getWdwLocationRegionsBaseUrl(): String = wdwLocationRegionsBaseUrl

    fun getChildAuthBaseUrl(): String = childAuthBaseUrl

    fun getChildAuthBusinessUnit(): String = childAuthBusinessUnit

    fun getOneIDClientID(): String? = authzClientIdOneID

    fun getOneIDEnvironment(): String? = authzEnvironmentOneID

    override fun getJwtValue(): String = jwtValue

    override fun isSSOEnabled(): Boolean = ssoEnabled

    override fun getApimServiceBaseUrl(): String? = apimServiceBaseUrl

    override fun getApimExpandServiceUrl(): String? = apimExpandServiceUrl

    override fun getAssemblyServiceUrl(): String? = assemblyServiceUrl

    override fun getHighTrustAssemblyServiceUrl(): String? = highTrustAssemblyServiceUrl

    override fun getDomain(): String? = domain

    override fun getLanguageCode(): String? = languageCode

    override fun getOneViewEnv(): String? = oneViewEnv

    override fun getSite(): String? = site

    override fun getPrivacyChoicesBaseUrl(): String? = privacyChoicesBaseUrl

    override fun getRegisterURL(): String? = registerURL

    override fun getGrxUrl(): String? = grxUrl
}
