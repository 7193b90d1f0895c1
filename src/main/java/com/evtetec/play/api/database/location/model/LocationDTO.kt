/*
 * Holds a location record read from Firebase, with raw beacon and experience maps, and lazily
 * derives typed views from them. formattedBeacons parses each raw beacon entry into a BeaconDTO,
 * and locationBeacons maps those same keys to this location's id. availableExperiences and
 * allExperiences both convert the raw experience maps through a Converter, and only the first
 * keeps experiences marked available. Each lazy view is computed once on first read, and id must
 * be assigned before locationBeacons is read.
 */
package com.evtetec.play.api.database.location.model

import com.google.firebase.database.PropertyName
import com.evtetec.play.data.mapping.Converter
import com.evtetec.play.data.mapping.FieldAnnotation
import app.result.Log

data class LocationDTO(
    @FieldAnnotation
    val type: String = "",
    @FieldAnnotation
    val name: String = "",
    val parent: String? = null,
    val oneSourceId: String = "UNDEFINED",
    val boundaries: BoundariesDTO? = null,

    @field:PropertyName("beacons")
    @get:PropertyName("beacons")
    val rawBeacons: HashMap<String, String>? = null,

    @field:PropertyName("experiences")
    @get:PropertyName("experiences")
    val rawExperiences: HashMap<String, Any>? = null,

    val access: AccessDTO? = null,
    val timeAchievement: HashMap<String, Int>? = null,
    val localization: HashMap<String, String>? = null,
    val store: String? = null

) {

    /**
     * Not part of the constructor, so it is set after deserialization; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var id: String

    val formattedBeacons: HashMap<String, BeaconDTO> by lazy {
        parseBeacons()
    }
    /**
     * Uses formattedBeacons keys, so beacons that failed to parse never appear here.
     */
    val locationBeacons: HashMap<String, String> by lazy {
        val map = HashMap<String, String>()
        formattedBeacons.keys.forEach {
            map.put(it, id)
        }
        map
    }
    val availableExperiences: HashMap<String, ExperienceDTO> by lazy {
        getExperiences()
    }
    val allExperiences: HashMap<String, ExperienceDTO> by lazy {
        getExperiences(false)
    }

    /**
     * Non-map values and failed conversions are skipped, and surviving entries keep their
     * rawExperiences keys; with checkAvailableFlag false, unavailable experiences are kept too.
     */
    private fun getExperiences(checkAvailableFlag: Boolean = true): HashMap<String, ExperienceDTO> {
        val exps = HashMap<String, ExperienceDTO>()

        val experiencesConverter =
                Converter.forClass(ExperienceDTO::class.java as Class<Any>) as? Converter<Any>

        rawExperiences?.forEach {
            val experienceDTO = it.value as? HashMap<*, *>
            if (experienceDTO != null) {

                val experience = experiencesConverter?.convert(experienceDTO) as? ExperienceDTO

                if (experience != null)
                    if (!checkAvailableFlag || experience.available)
                        exps.put(it.key, experience)
            }
        }

        return exps
    }

    // Beacon keys are colon-separated: an identifier followed by two numeric parts.
    private fun parseBeacon(beaconKey: String, beaconType: String): BeaconDTO? {
        // For example "abc:12:7" gives major "abc", minor1 12, minor2 7; trailing empty parts are
        // dropped, so "abc:12:" has two parts and yields null. A non-numeric second or third part
        // makes toInt throw NumberFormatException.
        val split = beaconKey.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.size >= 3) {
            val major = split[0]
            val minor1 = split[1].toInt()
            val minor2 = split[2].toInt()
            // An unknown type name is logged and the beacon is skipped.
            val type = BeaconDTO.typeFromName(beaconType)
            if (type != null) {
                return BeaconDTO(major, minor1, minor2, type)
            } else {
                Log.log(javaClass.simpleName, "Unsupported Beacon: Given beacon type ($beaconType) is not supported")
                return null
            }
        } else {
            return null
        }
    }

    private fun parseBeacons(): HashMap<String, BeaconDTO> {
        val firebaseBeacons = HashMap<String, BeaconDTO>()

        // A null or empty rawBeacons yields an empty map.
        if (rawBeacons != null && rawBeacons.isNotEmpty()) {
            rawBeacons.forEach {
                val beacon = parseBeacon(it.key, it.value)
                if (beacon != null)
                    firebaseBeacons[it.key] = beacon
            }
        }
        return firebaseBeacons
    }
}
