package com.evtetec.play.api.database.location.model

import d.f.e.f.p

/**
 * Every entry is nullable and defaults to null, so an unset requirement reads as null rather than
 * as a default instance. Callers must null-check before reading its fields.
 */
data class AccessDTO(
    @field:p("beacon") @get:p("beacon") val beaconAccess: BeaconAccessDTO? = null,
    @field:p("inLocation") @get:p("inLocation") val locationAccess: LocationAccessDTO? = null,
    @field:p("bluetoothEnabled") @get:p("bluetoothEnabled") val bluetoothAccess: BluetoothAccessDTO? = null,
    @field:p("locationEnabled") @get:p("locationEnabled") val locationPermissionAccess: LocationPermissionAccessDTO? = null,
    @field:p("wifi") @get:p("wifi") val wifiAccess: WifiAccessDTO? = null,
    @field:p("testing") @get:p("testing") val testingAccess: TestingAccessDTO? = null,
    @field:p("internet") @get:p("internet") val internetAccess: InternetAccessDTO? = null,
    @field:p("authentication") @get:p("authentication") val authenticationAccessDTO: AuthenticationAccessDTO? = null
)
