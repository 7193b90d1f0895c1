package com.evtetec.wdpro.locationservices.location_regions.data.storage

import android.content.Context
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.EncryptedSharedPrefs
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.AESCryptoWorker
import com.google.gson.Gson
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Responsible to store data in encrypted shared preferences.
 * Saved data expose set of regions which user entered.
 * It also store time when those regions were retrieved.
 */
class UsersEnteredRegionsSavedPrefs @Inject constructor(
  appContext: WeakReference<Context>,
  keyStoreManager: KeyStoreManager,
  cryptoWorker: AESCryptoWorker,
  gson: Gson
) : EncryptedSharedPrefs<UserSavedRegions>(appContext, keyStoreManager, cryptoWorker, gson) {

  /**
   * Delete the saved regions from the shared prefs file
   */
  fun deleteSavedData() {
    // Removes the stored entry under this key; the synchronized read and save methods share the
    // same key.
    delete(USER_ENTERED_REGIONS)
  }

  /**
   * Fetch stored enter regions with associated time from the cache.
   */
  @Synchronized fun getUserEnteredRegions(): UserSavedRegions =
      load(USER_ENTERED_REGIONS, null, UserSavedRegions::class.java) ?: UserSavedRegions(emptySet())

  /**
   * Save entered regions with time to the shared prefs
   */
  @Synchronized fun saveEnteredRegions(regions: Set<RegionDTO>) {
    // Replaces the whole stored set rather than merging. savedTime is wall-clock millis at this
    // save, while an empty read yields an empty set with savedTime 0.
    save(USER_ENTERED_REGIONS,
        UserSavedRegions(regions, System.currentTimeMillis()))
  }

  companion object {
    /**
     * Key inside the encrypted prefs file; changing it makes earlier saved regions unreachable.
     */
    private const val USER_ENTERED_REGIONS = "USER_ENTERED_REGIONS"
  }
}
