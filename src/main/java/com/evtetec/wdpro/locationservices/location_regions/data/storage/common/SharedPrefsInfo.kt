package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

/**
 * Annotation used for SharedPrefs structures that can or had changed over time
 *
 * @param version represents the prefs structure version
 */
@Target(AnnotationTarget.CLASS)
annotation class SharedPrefsInfo(val version: Int)
