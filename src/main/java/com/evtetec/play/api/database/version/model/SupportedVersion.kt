/*
 * Decides whether an app version code is supported, from a minimum code and an exclusion map keyed
 * by the code as text.
 */
package com.evtetec.play.api.database.version.model

import java.util.HashMap

data class SupportedVersion(
    val excludeVersion: HashMap<String, Boolean> = HashMap(),
    val minVersion: Int = 0
) {
    /**
     * Example: with minVersion 10 and excludeVersion {"12": true}, 9 and 12 fail while 11 passes;
     * an entry set to false excludes nothing.
     */
    fun isValidVersion(versionCode: Int): Boolean {
        return versionCode >= minVersion && (!excludeVersion.containsKey(
            versionCode.toString()
        ) || excludeVersion[versionCode.toString()] == false)
    }
}
