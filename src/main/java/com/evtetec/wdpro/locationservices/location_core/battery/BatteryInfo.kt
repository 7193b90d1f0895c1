package com.evtetec.wdpro.locationservices.location_core.battery

/**
 * @param[batteryLevel] A float between [0 - 1] where 0.0 is dead and 1.0 is fully charged.
 */
data class BatteryInfo(
    val batteryLevel: Float
)
