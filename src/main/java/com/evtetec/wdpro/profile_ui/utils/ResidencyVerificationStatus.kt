/*
 * Lists the three outcomes; enumValue uppercases its input to match constant names and throws on
 * unknown ones.
 */
package com.evtetec.wdpro.profile_ui.utils

enum class ResidencyVerificationStatus(val status: String) {
    SUCCESS("Success"),
    ERROR("Error"),
    CANCEL("Cancel");

    companion object {
        fun enumValue (str:String) = valueOf(str.uppercase())
    }
}
