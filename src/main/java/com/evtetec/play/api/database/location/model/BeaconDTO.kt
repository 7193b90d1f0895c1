package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.FieldAnnotation

data class BeaconDTO(
    @field:FieldAnnotation val uuid: String,
    @field:FieldAnnotation val major: Int,
    @field:FieldAnnotation val minor: Int,
    @field:FieldAnnotation val type: Int
) {
    companion object {
        /**
         * Each type value must equal its name's index in typeNames, or typeFromName returns the
         * wrong type.
         */
        const val TYPE_LOCATION = 0
        const val TYPE_ENTRY = 1
        const val TYPE_MERGE = 2
        const val TYPE_RIDE_COUNT = 3

        // Index in this array is the beacon type value
        @Suppress("SpellCheckingInspection")
        val typeNames = arrayOf("location", "entry", "merge", "ride-count")

        // Maps a type name to its type value, or null if the name is unknown
        @JvmStatic
        fun typeFromName(typeName: String): Int? {
            // First make lower case
            val lowerCaseName = typeName.lowercase()
            // Then find position in array that matches
            return typeNames.indexOf(lowerCaseName).takeIf {it >= 0}
        }
    }

    /**
     * Derived from the constructor fields, e.g. uuid "abc", major 1, minor 2 gives "abc:1:2".
     */
    val identifier = "$uuid:$major:$minor"

    /**
     * SOURCE retention means this annotation is dropped at compile time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LocationBeaconType
}
