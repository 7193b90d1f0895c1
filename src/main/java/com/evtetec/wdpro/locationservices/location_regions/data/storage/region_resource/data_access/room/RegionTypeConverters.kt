/*
 * Lets Room store region model objects in single text columns. Geo types and beacon lists
 * round-trip as Gson JSON, and the level enum is stored as its constant name. Each from/to pair is
 * inverse, and every converter maps null to null, so nullable columns such as guestEntrance stay
 * null.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.data_access.room

import androidx.room.TypeConverter
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.GeoPointData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.GeoPolygonData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionBeaconData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model.RegionLevelData
import com.google.gson.Gson

class RegionTypeConverters {
    /**
     * One Gson instance serves every converter method.
     */
    private val gson = Gson()
    @TypeConverter
    fun fromGeoPointData(value: GeoPointData?): String? = value?.let { gson.toJson(it) }
    @TypeConverter
    fun toGeoPointData(value: String?): GeoPointData? = value?.let { gson.fromJson(it, GeoPointData::class.java) }
    @TypeConverter
    fun fromRegionLevelData(value: RegionLevelData?): String? = value?.name
    @TypeConverter
    fun toRegionLevelData(value: String?): RegionLevelData? = value?.let { RegionLevelData.valueOf(it) }
    @TypeConverter
    fun fromGeoPolygonData(value: GeoPolygonData?): String? = value?.let { gson.toJson(it) }
    @TypeConverter
    fun toGeoPolygonData(value: String?): GeoPolygonData? = value?.let { gson.fromJson(it, GeoPolygonData::class.java) }
    @TypeConverter
    fun fromRegionBeaconDataList(value: List<RegionBeaconData>?): String? = value?.let { gson.toJson(it) }
    @TypeConverter
    fun toRegionBeaconDataList(value: String?): List<RegionBeaconData>? = value?.let { gson.fromJson(it, Array<RegionBeaconData>::class.java).toList() }
}
