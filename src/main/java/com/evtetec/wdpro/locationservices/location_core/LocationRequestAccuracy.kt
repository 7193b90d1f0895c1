/*
 * Accuracy levels that map to the high, balanced-power and low-power fused location priorities.
 */
package com.evtetec.wdpro.locationservices.location_core

enum class LocationRequestAccuracy {
    HIGH_ACCURACY,
    NORMAL_ACCURACY,
    LOW_ACCURACY
}
