package com.evtetec.wdpro.locationservices.location_regions.services.models.common

/**
 * The device platform a payload or config request comes from; label is its text form.
 */
enum class Platform(val label: String) {
    ANDROID("android")
}
