/*
 * Pairs a campaign prefix with a provider that handles every navigation lookup.
 */
package com.evtetec.wdpro.commons.deeplink

data class DeepLinkConfig(
    private val deepLinkProviderComposite: DeepLinkNavigationProvider,
    val campaignPrefix: String
) : DeepLinkNavigationProvider by deepLinkProviderComposite
