package com.evtetec.wdpro.support.dashboard

/**
 * A labelled call to action: the action it fires, its analytics and an optional spoken hint.
 */
data class CTA(
    val text: Text,
    val action: Action,
    val analytics: Map<String, String>? = null,
    val accessibleHint: String? = null
)
