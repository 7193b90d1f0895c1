package com.evtetec.wdpro.commons.deeplink

import android.net.Uri

import com.evtetec.wdpro.aligator.IntentNavigationEntry

/**
 * List order is priority: the first non-null entry wins, and later providers are not queried. An
 * empty list yields null.
 */
class DeepLinkProviderComposite(private val providers: List<DeepLinkNavigationProvider>) :
    DeepLinkNavigationProvider {

    /**
     * loop through the list of the providers and get the first navigation entry that is not null
     */
    override fun getNavigationEntry(uri: Uri): IntentNavigationEntry? {
        providers.forEach { provider ->
            val navigationEntry = provider.getNavigationEntry(uri)
            if (navigationEntry != null) {
                return navigationEntry
            }
        }
        return null
    }
}
