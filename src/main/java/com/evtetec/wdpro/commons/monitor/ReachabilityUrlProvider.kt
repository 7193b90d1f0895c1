package com.evtetec.wdpro.commons.monitor

import android.text.TextUtils
import com.evtetec.wdpro.commons.CommonsEnvironment
import com.evtetec.wdpro.commons.settings.ReachabilityUrlSecretConfig
import d.f.d.a.m_2
import javax.inject.Inject

class ReachabilityUrlProvider @Inject constructor(val config: m_2<ReachabilityUrlSecretConfig>,
                                                  val commonsEnvironment: CommonsEnvironment){


    /**
     * Order of precedence: config.f().reachabilityUrl when config.g() is true and that URL is
     * non-empty, then the environment's reachabilityUrl, then serviceBaseUrl. Null counts as
     * empty.
     */
    fun provideReachabilityUrl(): String {
        return when {
            config.g() && !TextUtils.isEmpty(config.f().reachabilityUrl) -> {config.f().reachabilityUrl}
            !TextUtils.isEmpty(commonsEnvironment.reachabilityUrl) -> {commonsEnvironment.reachabilityUrl}
            else -> {commonsEnvironment.serviceBaseUrl}
        }
    }
}
