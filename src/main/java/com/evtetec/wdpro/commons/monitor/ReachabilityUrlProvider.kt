package com.evtetec.wdpro.commons.monitor

import android.text.TextUtils
import com.evtetec.wdpro.commons.CommonsEnvironment
import com.evtetec.wdpro.commons.settings.ReachabilityUrlSecretConfig
import com.google.common.base.Optional
import javax.inject.Inject

class ReachabilityUrlProvider @Inject constructor(val config: Optional<ReachabilityUrlSecretConfig>,
                                                  val commonsEnvironment: CommonsEnvironment){


    /**
     * Order of precedence: config.get().reachabilityUrl when config.isPresent is true and that URL is
     * non-empty, then the environment's reachabilityUrl, then serviceBaseUrl. Null counts as
     * empty.
     */
    fun provideReachabilityUrl(): String {
        return when {
            config.isPresent && !TextUtils.isEmpty(config.get().reachabilityUrl) -> {config.get().reachabilityUrl}
            !TextUtils.isEmpty(commonsEnvironment.reachabilityUrl) -> {commonsEnvironment.reachabilityUrl}
            else -> {commonsEnvironment.serviceBaseUrl}
        }
    }
}
