/*
 * Stores one GeneralPreferences object as JSON under a single fixed key in the shared
 * location-regions prefs file, through the base class's Gson load and save.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import android.content.Context
import com.google.gson.Gson
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Shared prefs repository
 * Used for saving/retrieving general preferences
 */
class LocationRegionsGeneralPrefs @Inject constructor(
  appContext: WeakReference<Context>,
  gson: Gson
) : SharedPrefs<GeneralPreferences>(appContext, gson) {

  /**
   * Passes null as the default, so callers get null until preferences have been saved.
   */
  fun get(): GeneralPreferences? = load(GENERAL_PREFERENCES, null, GeneralPreferences::class.java)

  fun save(generalPreferences: GeneralPreferences) = save(GENERAL_PREFERENCES, generalPreferences)

  companion object {
    private const val GENERAL_PREFERENCES = "GENERAL_PREFERENCES"
  }
}
