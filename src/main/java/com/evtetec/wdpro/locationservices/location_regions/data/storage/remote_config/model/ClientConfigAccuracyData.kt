/*
 * Three accuracy levels for stored configuration, declared from highest to lowest.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.model

enum class ClientConfigAccuracyData {
    HIGH_ACCURACY,
    NORMAL_ACCURACY,
    LOW_ACCURACY
}
