/*
 * Room type converters that store enums as their constant names and CoordinatesData as Gson JSON,
 * passing null through unchanged in both directions.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room

import androidx.room.TypeConverter

import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.CoordinatesData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GPSPointTypeData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestIDTypeData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.UserTypeData

import com.google.gson.Gson

class GuestLocationTypeConverters {

    /**
     * One Gson instance per converter object, reused for every coordinates conversion.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromCoordinatesData(value: CoordinatesData?): String? {
        if (value == null) return null
        return gson.toJson(value)
    }

    @TypeConverter
    fun toCoordinatesData(value: String?): CoordinatesData? {
        return value?.let { gson.fromJson(it, CoordinatesData::class.java) }
    }

    @TypeConverter
    fun fromGPSPointTypeData(value: GPSPointTypeData?): String? {
        if (value == null) return null
        // Stored by name, not ordinal, so reordering constants leaves existing rows readable, but
        // renaming one does not.
        return value.name
    }

    @TypeConverter
    fun toGPSPointTypeData(value: String?): GPSPointTypeData? {
        // valueOf throws IllegalArgumentException for a name with no matching constant, so a
        // renamed or removed GPSPointTypeData value makes old rows fail to load.
        return value?.let { GPSPointTypeData.valueOf(it) }
    }

    @TypeConverter
    fun fromGuestIDTypeData(value: GuestIDTypeData?): String? {
        if (value == null) return null
        return value.name
    }

    @TypeConverter
    fun toGuestIDTypeData(value: String?): GuestIDTypeData? {
        // Same name lookup as above; an unknown stored string throws here too.
        return value?.let { GuestIDTypeData.valueOf(it) }
    }

    @TypeConverter
    fun fromUserTypeData(value: UserTypeData?): String? {
        if (value == null) return null
        return value.name
    }

    @TypeConverter
    fun toUserTypeData(value: String?): UserTypeData? {
        return value?.let { UserTypeData.valueOf(it) }
    }

}
