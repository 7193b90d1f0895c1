/*
 * Three accuracy levels, whose ordinals run from HIGH_ACCURACY (0) to LOW_ACCURACY (2).
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models.remote_config

enum class ClientConfigAccuracy {
    HIGH_ACCURACY,
    NORMAL_ACCURACY,
    LOW_ACCURACY
}
