package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import android.content.Context
import android.util.Base64
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.CryptoResult
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.CryptoWorker
import com.google.gson.Gson
import java.lang.ref.WeakReference

/**
 * Shared Preferences implementation that encrypts the data into the cache.
 * Essentially, it just adds 2 things to the existing SharedPrefs implementation:
 *
 * 1. Encrypting the data when writing to shared prefs
 * 2. Decrypting the data when READING from shared prefs
 */
abstract class EncryptedSharedPrefs<T>(
  appContext: WeakReference<Context>,
  private val keyStoreManager: KeyStoreManager,
  private val cryptoWorker: CryptoWorker,
  private val gson: Gson
) :
    SharedPrefs<T>(appContext, gson) {

  override fun load(key: String, defaultValue: T?, clazz: Class<T>): T? {
    val rawValue = prefsReader.getString(key, "") ?: ""
    // A missing key and an empty stored string both return defaultValue without touching the key
    // store.
    if (rawValue.isEmpty()) {
      return defaultValue
    }
    val secretKey = keyStoreManager.key
    // The same IV from keyStoreManager is used for save and load, so earlier values decrypt only
    // while key and IV stay unchanged.
    val ivParameterSpec = keyStoreManager.fixedIV
    val decodedBytes = Base64.decode(rawValue, Base64.NO_WRAP)
    // Decryption failures are rethrown, not mapped to defaultValue, so unreadable entries surface
    // as exceptions.
    return when (val result = cryptoWorker.decrypt(secretKey, ivParameterSpec, decodedBytes)) {
      is CryptoResult.Success -> gson.fromJson(String(result.data), clazz)
      is CryptoResult.Error -> throw result.exception
    }
  }

  override fun save(key: String, data: T) {
    val jsonString = gson.toJson(data)
    val secretKey = keyStoreManager.key
    val ivParameterSpec = keyStoreManager.fixedIV

    // Data is turned into JSON, encrypted, then Base64 encoded with NO_WRAP; load reverses these
    // steps in the opposite order.
    when (val result = cryptoWorker.encrypt(secretKey, ivParameterSpec, jsonString.toByteArray())) {
      is CryptoResult.Success -> {
        val encryptedValue: String =
            Base64.encodeToString(result.data, Base64.NO_WRAP)
        // commit() writes synchronously; nothing is stored when encryption fails.
        prefsEditor.putString(key, encryptedValue).commit()
      }
      is CryptoResult.Error -> throw result.exception
    }
  }
}
