/*
 * Keeps one LocationData entry, the last saved location, under a single fixed key. It hands
 * storage to EncryptedSharedPrefs, built from the injected key store manager, AES crypto worker
 * and Gson. Each save overwrites the previous entry, and deleting removes only this key.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import android.content.Context
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker
import com.google.gson.Gson
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Shared prefs repository
 * Used for saving/retrieving the last saved location
 */
class LocationRegionsLastSavedLocationPrefs @Inject constructor(
  appContext: WeakReference<Context>,
  keyStoreManager: KeyStoreManager,
  cryptoWorker: AESCryptoWorker,
  gson: Gson
) : EncryptedSharedPrefs<LocationData>(appContext, keyStoreManager, cryptoWorker, gson) {

  fun deleteSavedData() = delete(LAST_SAVED_LOCATION_KEY)

  /**
   * Passes null as the default, so a missing entry yields null rather than a placeholder location.
   */
  fun getLastSavedLocation(): LocationData? = load(LAST_SAVED_LOCATION_KEY, null, LocationData::class.java)

  fun saveLocation(locationData: LocationData) = save(LAST_SAVED_LOCATION_KEY, locationData)

  companion object {
    private const val LAST_SAVED_LOCATION_KEY = "LAST_SAVED_LOCATION"
  }
}
