/*
 * Models a location with its beacons, geographic boundaries and show-control experiences. It is
 * built either directly or from a LocationEntity plus per-beacon location entities. The secondary
 * constructor maps entity fields, then fills the beacons map once delegation finishes. Queries by
 * beacon identifier, by coordinates, or by experience name or id all read this state, and the
 * experience lookups can optionally keep only available experiences.
 */
package com.evtetec.play.api.database.location.model

import com.evtetec.play.api.database.beacon.model.Beacon
import com.evtetec.play.api.database.beacon.model.BeaconLocationEntity

data class Location(
    val id: String,
    val type: String,
    var name: String,
    val parent: String? = null,
    val oneSourceId: String,
    val boundaries: Boundaries? = null,
    val beacons: HashMap<String, Beacon> = HashMap(),
    val playRequirements: PlayRequirements? = null,
    val allShowControlExperiences: List<Experience>? = null,
    val timeAchievements: HashMap<String, Int>? = null,
    val localization : HashMap<String, String>? = null,
    val store : String? = null
) {

    /**
     * Evaluated once at construction, so later changes to localization are not reflected; null
     * when localization is null or has no "nameKey".
     */
    val nameKey = localization?.get("nameKey")

    constructor(
        location: LocationEntity,
        beaconLocations: HashMap<String, BeaconLocationEntity>
    ): this(
        id=location.id,
        type=location.type,
        name=location.name,
        parent=location.parent,
        oneSourceId=location.oneSourceId,
        boundaries=location.boundaries?.let { Boundaries(it) },
        playRequirements = PlayRequirements.parse(location.access),
        allShowControlExperiences = location.getExperiences().entries.map {
            // A non-numeric id becomes null.
            Experience(it.value.id?.toIntOrNull(), it.value.types, it.value.available, it.value.name, )
        },
        timeAchievements = location.timeAchievement,
        localization = location.localization,
        store = location.store
    ) {
        // Runs after the primary constructor, so beacons starts empty; each beacon is paired with
        // the entity under the same key, which is null when absent.
        location.formattedBeacons.entries.forEach { entry ->
            beacons[entry.key] = Beacon(entry.value, beaconLocations[entry.key])
        }
    }

    /**
     * False when there are no beacons.
     */
    val inRange: Boolean
        get() = beacons.values.any { it.inRange }

    fun getBeacon(identifier: String): Beacon? {
        return beacons[identifier]
    }

    fun hasBeacon(identifier: String): Boolean {
        return getBeacon(identifier) != null
    }

    fun isInBoundaries(latitude: Double, longitude: Double): Boolean {
        // A location without boundaries never contains any point.
        return boundaries?.isInBoundaries(latitude, longitude) ?: false
    }

    /**
     * Searches all experiences, including unavailable ones; the loop never stops early, so among
     * duplicate names the last match is returned.
     */
    fun getEffectIdFromName(name: String): Experience? {
        var effectId: Experience? = null
        getShowControlExperiences(true)?.forEach {
            if (it.name == name) {
                effectId = it
            }
        }
        return effectId
    }

    /**
     * As with names, the last matching id wins; experiences whose id parsed to null never match.
     */
    fun getEffectNameFromId(id: Int, experiencesAllEnabled: Boolean): String? {
        var effectName: String? = null
        getShowControlExperiences(experiencesAllEnabled)?.forEach {
            if (it.id == id) {
                effectName = it.name
            }
        }
        return effectName
    }

    /**
     * A null experience list stays null in both branches.
     */
    fun getShowControlExperiences(experiencesAllEnabled: Boolean): List<Experience>? {
        return if (experiencesAllEnabled) allShowControlExperiences else
            // Filter for Experiences that are only available
            allShowControlExperiences?.filter { it.available }
    }
}
