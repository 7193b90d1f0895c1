/*
 * Holds a deep link target: a package name, with an optional url and park id.
 */
package com.evtetec.play.api.database.deeplink.model

data class DeepLink(
    val packageName: String,
    val url: String? = null,
    val parkId: String?
)
