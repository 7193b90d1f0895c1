/*
 * Describes one beacon by uuid, major and minor, plus an integer type limited to four constants.
 * Each constant equals its name's position in typeNames, which is how typeFromName maps a name to
 * a type.
 */
package com.evtetec.play.api.database.location.model

import androidx.annotation.IntDef
import com.evtetec.play.data.mapping.Required

data class BeaconEntity(
        @field:Required val uuid: String,
        @field:Required val major: Int,
        @field:Required  val minor: Int,
        @field:Required @field:LocationBeaconType  val type: Int) {

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
            TYPE_LOCATION,
            TYPE_ENTRY,
            TYPE_MERGE,
            TYPE_RIDE_COUNT
    )

    annotation class LocationBeaconType

    /**
     * Joins the three fields with colons, so uuid "u", major 1, minor 2 gives "u:1:2"; being
     * declared in the body, it is left out of equals.
     */
    val identifier = "$uuid:$major:$minor"

    companion object {
        const val TYPE_LOCATION = 0
        const val TYPE_ENTRY = 1
        const val TYPE_MERGE = 2
        const val TYPE_RIDE_COUNT = 3
        @JvmStatic
        fun typeFromName(typeName: String): Int? {
            // The input is lowercased, so "Ride-Count" finds index 3, which is TYPE_RIDE_COUNT; an
            // unknown name gives -1 and then null.
            val index = typeNames.indexOf(typeName.lowercase())
            return if (index >= 0) index else null
        }
        val typeNames: Array<String> = arrayOf("location", "entry", "merge", "ride-count")

    }
}
