/*
 * Reads extras a screen cannot do without, throwing IllegalArgumentException that names the key
 * when the extra is absent.
 */
package com.evtetec.wdpro.profile_ui.utils

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/**
 * The caller chooses T; the stored extra is not checked against it here.
 */
fun <T : Parcelable?> Intent.getRequiredParcelable(key: String): T {
    return this.getParcelableExtra(key)
        ?: throw IllegalArgumentException("Missing parameter: $key")
}

fun Intent.getRequiredSerializable(key: String): Serializable {
    return this.getSerializableExtra(key)
        ?: throw IllegalArgumentException("Missing parameter: $key")
}

fun Intent.getRequiredStringExtra(key: String): String {
    return this.getStringExtra(key)
        ?: throw IllegalArgumentException("Missing parameter: $key")
}
