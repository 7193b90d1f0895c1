/*
 * Contract for checking stored prefs versions and detecting SharedPrefsInfo annotations on
 * classes.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

interface SharedPrefsInfoVersionEnforcer {

  fun <T> checkPrefsVersion(prefsKey: String, clazz: Class<out T>)

  fun <T> isSharedPrefsInfoAnnotationPresent(clazz: Class<out T>): Boolean

}
