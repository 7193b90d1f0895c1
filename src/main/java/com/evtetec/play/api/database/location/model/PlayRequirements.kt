/*
 * Converts a nullable access record into a flat set of requirement flags, image names and an
 * optional wifi target. parse reads each sub-access through safe calls and derives combined flags:
 * required beacons imply both bluetooth and location, and a usable location id implies location.
 * Images are copied through unchanged. A null access gives false for every flag and null for every
 * optional value.
 */
package com.evtetec.play.api.database.location.model

data class PlayRequirements(
    val bluetooth: Boolean,
    val location: Boolean,
    val inLocation: Boolean,
    val inLocationId: String? = null,
    val beacons: Boolean,
    val wifiAccess: WifiAccess?,
    val internet: Boolean,
    val authentication: Boolean,
    val bluetoothImage: String? = null,
    val locationImage: String? = null,
    val inLocationImage: String? = null,
    val inQueueImage: String? = null
) {

    companion object {
        const val DEFAULT_BLUETOOTH_ICON = "requirement_bluetooth"
        const val DEFAULT_LOCATION_ICON = "requirement_location"
        const val DEFAULT_QUEUE_ICON = "requirement_in_queue"

        // The testing access is accepted but not used; only the wifi access defines the result.
        private fun getWifiAccess(
            wifiAccess: WifiAccessEntity?,
            testingAccess: TestingAccessEntity?
        ): WifiAccess? {
            // A WifiAccess exists only when a wifi entity is present, and its ssid and description
            // are copied even if they are empty strings.
            return if (wifiAccess != null) {
                WifiAccess(ssid = wifiAccess.ssid, description = wifiAccess.description)
            } else null

        }

        @JvmStatic
        fun parse(access: AccessEntity?): PlayRequirements {

            // Blank ids become null, so inLocationId is either null or non-blank; for example, "
            // " gives null and inLocation false.
            val inLocationId = access?.locationAccess?.locationId?.takeIf { !it.isBlank() }

            val locationImage = access?.locationPermissionAccess?.image
            val bluetoothImage = access?.bluetoothAccess?.image
            val inLocationImage = access?.locationAccess?.image
            val inQueueImage = access?.beaconAccess?.image

            // A missing access or beacon entry falls back to false.
            val beaconsAccess = access?.beaconAccess?.required?:false
            // Beacons force bluetooth on even when bluetoothAccess is absent, and comparing with
            // true treats a null required as false.
            val bluetooth  = beaconsAccess || access?.bluetoothAccess?.required == true
            // Since blank ids were already dropped, this is true exactly when inLocationId is not
            // null.
            val inLocation = !inLocationId.isNullOrBlank()
            // Location is needed for beacons, for an in-location id, or when the location
            // permission is explicitly required.
            val location = beaconsAccess || inLocation || access?.locationPermissionAccess?.required == true
            val wifiAccess = getWifiAccess(access?.wifiAccess, access?.testingAccess)

            val internet = access?.internetAccess?.required == true
            val authentication = access?.authenticationAccessDTO?.required == true

            return PlayRequirements(
                bluetooth = bluetooth,
                location = location,
                inLocation = inLocation,
                inLocationId = inLocationId,
                beacons = beaconsAccess,
                wifiAccess = wifiAccess,
                internet = internet,
                authentication = authentication,
                bluetoothImage = bluetoothImage,
                locationImage = locationImage,
                inLocationImage = inLocationImage,
                inQueueImage = inQueueImage
            )
        }
    }
}
