@file:JvmName("DeepLinkUtils")

package com.evtetec.wdpro.commons.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.evtetec.wdpro.aligator.IntentNavigationEntry
import com.evtetec.wdpro.aligator.NavigationEntry
import com.evtetec.wdpro.aligator.Navigator
import com.evtetec.wdpro.commons.R

/**
 * appends the deeplink schema into the url if the [url] are not absolute (i.e. does not have a schema).
 */
fun addDeepLinkSchema(context: Context, url: String): Uri {
    var uri = Uri.parse(url)
    // Only relative strings get the scheme: "park/map" becomes "<deeplink_schema>://park/map".
    // Absolute URLs pass through unchanged.
    if (!uri.isAbsolute) {
        val schemaUrl: String = String.format("%s://%s", context.getString(R.string.deeplink_schema), url)
        uri = Uri.parse(schemaUrl)
    }
    return uri
}

/** Builds an [IntentNavigationEntry] with a view intent for the given [uri]. */
fun getDeepLinkNavigation(uri: Uri): IntentNavigationEntry =
    IntentNavigationEntry.Builder(
        null, Intent(Intent.ACTION_VIEW).apply { data = uri }
    )
        .build()

/**
 * Navigates via the [Navigator] to the deeplink built from [deepLinkPath].
 */
fun Navigator.navigateToDeepLink(context: Context, deepLinkPath: String) {
    val dest = getDeepLinkNavigation(context, deepLinkPath)
    navigateTo(dest as NavigationEntry<*>)
}

/**
 * Parses the string as-is, without adding the deeplink scheme; use the Context overload for
 * relative paths.
 */
fun getDeepLinkNavigation(uri: String): IntentNavigationEntry {
    val parsedUri = Uri.parse(uri)
    return getDeepLinkNavigation(parsedUri)
}

/**
 * Relative paths get the app deeplink scheme before the view intent is built.
 */
fun getDeepLinkNavigation(context: Context, deepLinkPath: String): IntentNavigationEntry {
    val uri = addDeepLinkSchema(context, deepLinkPath)
    return getDeepLinkNavigation(uri)
}
