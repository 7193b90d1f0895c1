/*
 * Holds the access conditions for a location as stored in Firebase Realtime Database. Each
 * property is bound to its database key through PropertyName on both field and getter, so reading
 * and writing use the same key. Every condition is nullable and defaults to null, which makes a
 * missing key leave that condition null and gives Kotlin a no-argument constructor for
 * deserialization.
 */
package com.evtetec.play.api.database.location.model

import com.google.firebase.database.PropertyName

data class AccessEntity(
        @field:PropertyName("beacon") @get:PropertyName("beacon") val beaconAccess: BeaconAccessEntity? = null,
        @field:PropertyName("inLocation") @get:PropertyName("inLocation") val locationAccess: LocationAccessEntity? = null,
        @field:PropertyName("bluetoothEnabled") @get:PropertyName("bluetoothEnabled") val bluetoothAccess: BluetoothAccessEntity? = null,
        @field:PropertyName("locationEnabled") @get:PropertyName("locationEnabled") val locationPermissionAccess: LocationPermissionAccessEntity? = null,
        @field:PropertyName("wifi") @get:PropertyName("wifi") val wifiAccess: WifiAccessEntity? = null,
        @field:PropertyName("testing") @get:PropertyName("testing") val testingAccess: TestingAccessEntity? = null,
        @field:PropertyName("internet") @get:PropertyName("internet") val internetAccess: InternetAccessEntity? = null,
        @field:PropertyName("authentication") @get:PropertyName("authentication") val authenticationAccessDTO: AuthenticationAccessEntity? = null
)
