package com.evtetec.wdpro.commons.deeplink

import android.net.Uri

import com.evtetec.wdpro.aligator.IntentNavigationEntry

/**
 * Returns null when this provider does not handle the uri.
 */
interface DeepLinkNavigationProvider {
    /**
     * create the [IntentNavigationEntry] based on the given [uri]
     */
    fun getNavigationEntry(uri: Uri): IntentNavigationEntry?
}
