package com.evtetec.play.setting.model

import com.evtetec.wdpro.httpclient.authentication.AuthEnvironment
import com.evtetec.wdpro.mblecore.common.MbleCoreEnvironment
import profile.ProfileEnvironment

/**
 * Supplies endpoints to the auth, profile and mble interfaces. Most values are fixed, and nothing
 * in this class assigns the nullable fields.
 */
class Environment : AuthEnvironment, ProfileEnvironment, MbleCoreEnvironment {

    private var serviceBaseUrl: String? = null
    private var authzClientId: String? = null
    /**
     * The OneID getters return an empty string rather than null, unlike the other nullable fields,
     * which start as null.
     */
    private var authzClientIdOneID: String? = ""
    private var authzEnvironmentOneID: String? = ""
    private var qrBaseServiceUrl: String? = null
    private val mbleVmmsUrl: String = ""
    private val dlrLocationRegionsBaseUrl: String = ""
    private val wdwLocationRegionsBaseUrl: String = ""
    private val childAuthBaseUrl: String = ""
    private val childAuthBusinessUnit: String = ""

    /**
     * The auth and profile service URLs are always an empty string.
     */
    override fun getAuthzServiceUrl(): String {
        return ""
    }

    override fun getProfileServiceBaseUrl(): String {
        return ""
    }

    override fun getAuthzClientId(): String? {
        return authzClientId
    }

    override val magicBleVmmsUrl: String
        get() = mbleVmmsUrl

    /**
     * Always returns null.
     */
    fun getWebBaseUrl(): String? {
        return null
    }

    /**
     * Reachability is checked against the service base URL, so both getters always return the same
     * value.
     */
    override fun getReachabilityUrl(): String? = getServiceBaseUrl()

    override fun getServiceBaseUrl(): String? = serviceBaseUrl

    fun getQRBaseServiceUrl(): String?  = qrBaseServiceUrl

    fun getDlrLocationRegionsBaseUrl(): String = dlrLocationRegionsBaseUrl

    fun getWdwLocationRegionsBaseUrl(): String = wdwLocationRegionsBaseUrl

    fun getChildAuthBaseUrl(): String = childAuthBaseUrl

    fun getChildAuthBusinessUnit(): String = childAuthBusinessUnit

    fun getOneIDClientID(): String? = authzClientIdOneID

    fun getOneIDEnvironment(): String? = authzEnvironmentOneID
}
