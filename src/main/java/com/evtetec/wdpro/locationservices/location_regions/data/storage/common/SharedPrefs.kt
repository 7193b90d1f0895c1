/*
 * Base for repositories that keep objects of type T as Gson JSON strings in one private
 * SharedPreferences file. The file is LOCATION_REGIONS_PREFS unless a subclass passes another
 * name. Construction opens the file and one editor that all writes share. Subclasses then call
 * load, save, delete and deleteAll with their own keys.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * Base shared prefs repository
 * Used for saving/retrieving obj to/from shared prefs
 */
abstract class SharedPrefs<T>(
  appContext: WeakReference<Context>,
  private val gson: Gson,
  fileName: String = PREFS_FILENAME
) {

  private val sharedPreferences: SharedPreferences

  protected val prefsReader: SharedPreferences
  protected val prefsEditor: SharedPreferences.Editor

  init {
    // Throws if the weak reference is already cleared, so construction needs a live context.
    sharedPreferences = requireNotNull(appContext.get())
      .getSharedPreferences(fileName, Context.MODE_PRIVATE)

    prefsReader = sharedPreferences
    prefsEditor = prefsReader.edit()
  }

  protected fun delete(key: String) {
    // Removals commit synchronously, while save uses apply and writes in the background.
    prefsEditor.remove(key).commit()
  }

  protected fun deleteAll() {
    prefsEditor.clear().commit()
  }

  protected open fun load(key: String, defaultValue: T?, clazz: Class<T>): T? {
    val userDataString = prefsReader.getString(key, "") ?: ""

    return if (userDataString.isEmpty()) {
      defaultValue
    } else {
      // Malformed JSON throws here instead of returning defaultValue.
      gson.fromJson(userDataString, clazz)
    }
  }

  protected open fun save(key: String, data: T) {
    val json = gson.toJson(data)

    prefsEditor.putString(key, json).apply()
  }

  companion object {
    const val PREFS_FILENAME = "LOCATION_REGIONS_PREFS"
  }
}
