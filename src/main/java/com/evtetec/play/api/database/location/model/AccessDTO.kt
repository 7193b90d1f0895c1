/*
 * Holds the optional access conditions for a location, each as its own nullable sub-object, and
 * maps them to Firebase Realtime Database keys. Each @field/@get PropertyName pair makes the
 * stored key differ from the Kotlin name. For example, locationPermissionAccess is stored under
 * "locationEnabled".
 */
package com.evtetec.play.api.database.location.model

import com.google.firebase.database.PropertyName

/**
 * Every property defaults to null, so the class has a no-argument constructor for deserialization,
 * and an absent key stays null.
 */
data class AccessDTO(
    @field:PropertyName("beacon") @get:PropertyName("beacon") val beaconAccess: BeaconAccessDTO? = null,
    @field:PropertyName("inLocation") @get:PropertyName("inLocation") val locationAccess: LocationAccessDTO? = null,
    @field:PropertyName("bluetoothEnabled") @get:PropertyName("bluetoothEnabled") val bluetoothAccess: BluetoothAccessDTO? = null,
    @field:PropertyName("locationEnabled") @get:PropertyName("locationEnabled") val locationPermissionAccess: LocationPermissionAccessDTO? = null,
    @field:PropertyName("wifi") @get:PropertyName("wifi") val wifiAccess: WifiAccessDTO? = null,
    @field:PropertyName("testing") @get:PropertyName("testing") val testingAccess: TestingAccessDTO? = null,
    @field:PropertyName("internet") @get:PropertyName("internet") val internetAccess: InternetAccessDTO? = null,
    @field:PropertyName("authentication") @get:PropertyName("authentication") val authenticationAccessDTO: AuthenticationAccessDTO? = null
)
