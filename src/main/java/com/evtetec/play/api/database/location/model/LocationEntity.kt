/*
 * Holds a location record read through Firebase property names and derives beacon and experience
 * maps from its raw fields. Beacons are parsed once, lazily, from the raw key-to-type map.
 * locationBeacons builds on that parsed map, pointing each beacon key to this location's id, so id
 * must be set before it is first read. Experiences are converted from raw nested maps anew on
 * every call.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.data.mapping.Converter
import com.evtetec.play.data.mapping.Required
import app.result.ErrorReporter
import com.google.firebase.database.PropertyName

data class LocationEntity(
    @Required val type: String = "",
    @Required val name: String = "",
    val parent: String? = null,
    val oneSourceId: String = "UNDEFINED",
    val boundaries: BoundariesEntity? = null,
    @PropertyName("beacons") @get:PropertyName("beacons") val rawBeacons: HashMap<String, String>? = null,
    @PropertyName("experiences") @get:PropertyName("experiences") val rawExperiences: HashMap<String, Any>? = null,
    val access: AccessEntity? = null,
    val timeAchievement: HashMap<String, Int>? = null,
    val localization: HashMap<String, String>? = null,
    val store: String? = null
) {
    /**
     * Must be assigned before locationBeacons is first read, or that read throws.
     */
    lateinit var id: String
    private val formattedBeaconsDelegate = lazy { parseBeacons() }
    /**
     * Computed once, so a later reassignment of id is not reflected.
     */
    private val locationBeaconsDelegate = lazy {
        val result: HashMap<String, String> = hashMapOf()

        this.formattedBeacons.keys.forEach {
            result[it] = this.id
        }

        result
    }

    val formattedBeacons: HashMap<String, BeaconEntity> by formattedBeaconsDelegate
    val locationBeacons: HashMap<String, String> by locationBeaconsDelegate


    // Beacon keys have the form "uuid:major:minor"
    private fun parseBeacon(beaconKey: String, beaconType: String): BeaconEntity? {
        // Trailing colons are dropped, so "u:1:2:" splits into three parts; parts past the third
        // are ignored.
        val beacon = beaconKey.trimEnd(':').split(":").toTypedArray()

        if (beacon.size < 3) return null

        val uuid = beacon[0]
        // A non-numeric major or minor makes toInt throw rather than skip the beacon.
        val major = beacon[1].toInt()
        val minor = beacon[2].toInt()
        val type = BeaconEntity.typeFromName(beaconType)

        if (type != null) {
            return BeaconEntity(uuid, major, minor, type)
        } else {
            ErrorReporter.instance.reportError(
                this::class.java.simpleName,
                "Unsupported Beacon: Given beacon type ($beaconType) is not supported",
                null
            )
        }

        return null
    }

    private fun parseBeacons(): HashMap<String, BeaconEntity> {
        val beacons: HashMap<String, BeaconEntity> = hashMapOf()

        // The null check also smart-casts rawBeacons for the loop below.
        if (rawBeacons.isNullOrEmpty()) return beacons

        rawBeacons.forEach { (beaconKey, beaconType) ->
            val beacon = parseBeacon(beaconKey, beaconType) ?: return@forEach
            // Keyed by the raw key; entries with unknown types or fewer than three parts are left
            // out.
            beacons[beaconKey] = beacon
        }

        return beacons
    }

    fun getExperiences(): HashMap<String, ExperienceEntity> {
        val experiences: HashMap<String, ExperienceEntity> = hashMapOf()
        val mapper = Converter.forClass(ExperienceEntity::class.java)

        rawExperiences?.forEach { (experienceKey, rawExperience) ->
            if (rawExperience !is HashMap<*, *>) return@forEach
            // A missing converter or a null conversion result skips the entry, so the map may come
            // back empty.
            val experience = mapper?.convert(rawExperience) ?: return@forEach
            experiences[experienceKey] = experience
        }

        return experiences
    }
}
