package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import android.content.Context
import com.evtetec.wdpro.dlog.DLog
import java.lang.ref.WeakReference

/**
 * Default Implementation of SharedPrefsInfoVersionEnforcer.
 * Injected into any Shared Preferences repository
 * it will compare the current version provided by @SharedPrefsInfo annotation and compare it to the last
 * version that was used and consumed for persisting data to shared preferences. If the version is different,
 * (ie. you bump the version because something changed in your repository or data class and you need to clean
 * the existing data from the older version) then the data corresponding to the given dataToRemoveKey will be removed.
 *
 * One could inject multiple version enforcers and clean up different keys if needed.
 */
internal class DefaultSharedPrefsInfoVersionEnforcer<T>(
  private val appContext: WeakReference<Context>,
  private val prefsFilename: String,
  dataToRemoveKey: String,
  clazz: Class<out T>
) : SharedPrefsInfoVersionEnforcer {

  /**
   * Runs during construction, so stale data under dataToRemoveKey is removed as soon as the
   * enforcer is created.
   */
  init {
    checkPrefsVersion(dataToRemoveKey, clazz)
  }

  private fun verifyVersionIsUpToDate(version: Int, dataToRemoveKey: String, className: String) {
    val prefs = appContext.get()?.getSharedPreferences(prefsFilename, Context.MODE_PRIVATE)
        ?: throw IllegalArgumentException("Required value was null.")
    val editor = prefs.edit()
    // A file never stamped reads as 0, so a class annotated with version 0 keeps its data and no
    // version is written.
    val actualVersion = prefs.getInt(PREFS_VERSION_KEY, 0)
    if (version != actualVersion) {
      DLog.d("DELETE EXISTING CACHED DATA")
      // The removal is committed before the new version, so data is gone before the version is
      // recorded.
      editor.remove(dataToRemoveKey).commit()
      editor.putInt(PREFS_VERSION_KEY, version).commit()
    } else {
      DLog.d("CURRENTLY USED CACHE VERSION: $actualVersion for $className is up to date!")
    }
  }

  /**
   * Any exception, including the one for a missing context, is printed and swallowed, leaving
   * stored data untouched.
   */
  override fun <T> checkPrefsVersion(dataToRemoveKey: String, clazz: Class<out T>) {
    try {
      clazz
          .annotations
          .filter { it is SharedPrefsInfo }
          .firstOrNull()
          .apply {
            // Without a SharedPrefsInfo annotation nothing is removed or stamped.
            if (this is SharedPrefsInfo) {
              val version = this.version
              verifyVersionIsUpToDate(version, dataToRemoveKey, clazz.simpleName)
            } else {
              DLog.d("SharedPrefsInfo Annotation is MISSING for ${clazz.simpleName}!")
            }
          }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun <T> isSharedPrefsInfoAnnotationPresent(clazz: Class<out T>): Boolean {
    var annotationIsPresent = false
    try {
      annotationIsPresent =
          clazz.annotations.filter { it is SharedPrefsInfo }.firstOrNull() != null
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return annotationIsPresent
  }

  companion object {
    private const val PREFS_VERSION_KEY = "PREFS_VERSION_KEY"
  }
}
