/*
 * Defines the Room row for one GPS point in the guest_locations table, flattening the guest, user
 * and point fields into columns. Coordinates exist here only as the encrypted string
 * GPSPointsRoomMapper produces, so no column holds them in plain form.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.data_access.room

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GPSPointTypeData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.GuestIDTypeData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.input_resource.model.UserTypeData

import java.util.Date

/**
 * uuid is the primary key, so each point maps to exactly one row. The enum columns go through
 * GuestLocationTypeConverters and are saved as their names. user and userType are the only
 * nullable fields, and mapToData does not read them back.
 */
@Entity(tableName = "guest_locations")
data class GuestLocationEntity(

    @PrimaryKey
    val uuid: String,

    @NonNull
    @ColumnInfo(name = "guestId")
    val guestId: String,

    @TypeConverters(GuestLocationTypeConverters::class)
    @NonNull
    @ColumnInfo(name = "guestIDType")
    val guestIDType: GuestIDTypeData,

    @NonNull
    @ColumnInfo(name = "accuracy")
    val accuracyInMeters: Float,

    @NonNull
    @ColumnInfo(name = "altitude")
    val altitudeInMeters: Float,

    @NonNull
    @ColumnInfo(name = "encryptedCoordinates")
    val encryptedCoordinates: String,

    @NonNull
    @ColumnInfo(name = "course")
    val courseInDegreesFromNorth: Float,

    @TypeConverters(GuestLocationTypeConverters::class)
    @NonNull
    @ColumnInfo(name = "eventTimestamp")
    val eventTimestamp: Date,

    @NonNull
    @ColumnInfo(name = "speed")
    val speedInMetersPerSecond: Float,

    @TypeConverters(GuestLocationTypeConverters::class)
    @NonNull
    @ColumnInfo(name = "gpsPointType")
    val gpsPointType: GPSPointTypeData,

    @NonNull
    @ColumnInfo(name = "verticalAccuracy")
    val verticalAccuracyInMeters: Int,

    @ColumnInfo(name = "user")
    val user: String?,

    @TypeConverters(GuestLocationTypeConverters::class)
    @ColumnInfo(name = "userType")
    val userType: UserTypeData?,

)
