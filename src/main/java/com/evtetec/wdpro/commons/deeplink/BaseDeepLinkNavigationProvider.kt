package com.evtetec.wdpro.commons.deeplink

import android.net.Uri

import com.evtetec.wdpro.aligator.IntentNavigationEntry

/**
 * base implementation of [DeepLinkNavigationProvider]
 */
class BaseDeepLinkNavigationProvider : DeepLinkNavigationProvider {

    /**
     * Exact matches, keyed by the path with leading and trailing slashes trimmed. Registering the
     * same path again replaces the earlier function.
     */
    private val registers: MutableMap<String, (Uri) -> IntentNavigationEntry?> =
        HashMap()

    /**
     * Checked in registration order, and only after exact matches. The first prefix that matches
     * wins, and matching is plain startsWith, so "park" also matches "parking".
     */
    private val prefixRegisters: MutableList<Pair<String, (Uri) -> IntentNavigationEntry?>> =
        arrayListOf()

    /**
     * entry point for deeplinks return the @IntentNavigationEntry based on the current [uri]
     */
    override fun getNavigationEntry(uri: Uri): IntentNavigationEntry? {
        val deepLinkRoot = trimPath("${uri.host}${uri.path}")
        val registeredDeepLinkFunction = registers[deepLinkRoot]
        // A null from an exact-match function still falls through to the prefix list.
        return registeredDeepLinkFunction?.invoke(uri)
            ?: prefixRegisters
                .firstOrNull { deepLinkRoot.startsWith(it.first) }
                ?.second
                ?.invoke(uri)
    }

    /**
     * adds a destination containing the [navigationEntry] associated with a given [String] representation whatever you navigation path is.
     */
    fun register(
        path: String,
        navigationEntry: IntentNavigationEntry
    ) = register(path) { navigationEntry }

    fun registerWithPrefixMatch(
        pathPrefix: String,
        navigationEntry: IntentNavigationEntry
    ) = registerWithPrefixMatch(pathPrefix) { navigationEntry }

    /**
     * adds a destination containing the [navigationFunction] associated with a given [String] representation whatever you navigation path is.
     */
    fun register(path: String, navigationFunction: (Uri) -> IntentNavigationEntry?) {
        registers[trimPath(path)] = navigationFunction
    }

    /**
     * adds the [navigationFunction] for every path starting with [pathPrefix]; empty prefixes are ignored.
     */
    fun registerWithPrefixMatch(
        pathPrefix: String,
        navigationFunction: (Uri) -> IntentNavigationEntry?
    ) {
        trimPath(pathPrefix).takeIf { it.isNotEmpty() }
            ?.let { prefixRegisters.add(Pair(it, navigationFunction)) }
    }

    /**
     * cleans up the path removing trailing and leading slash.
     */
    private fun trimPath(path: String) = path.trim('/')
}
