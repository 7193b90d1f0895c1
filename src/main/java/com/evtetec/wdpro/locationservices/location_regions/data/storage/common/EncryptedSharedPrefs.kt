package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import android.content.Context
import android.util.Base64
import com.evtetec.wdpro.locationservices.location_regions.security.KeyStoreManager
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.CryptoResult
import com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers.CryptoWorker
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.security.SecureRandom
import javax.crypto.spec.IvParameterSpec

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
    // A value is stored as "IV:ciphertext"; one saved before each value had its own IV has no
    // separator and decrypts with the fixed IV from keyStoreManager while key and IV stay unchanged.
    val ivParameterSpec = if (IV_SEPARATOR in rawValue) {
      IvParameterSpec(Base64.decode(rawValue.substringBefore(IV_SEPARATOR), Base64.NO_WRAP))
    } else {
      keyStoreManager.fixedIV
    }
    val decodedBytes = Base64.decode(rawValue.substringAfter(IV_SEPARATOR), Base64.NO_WRAP)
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
    // Every save encrypts under a fresh random IV, stored in front of the ciphertext.
    val ivParameterSpec = IvParameterSpec(ByteArray(16).also { SecureRandom().nextBytes(it) })

    // Data is turned into JSON, encrypted, then Base64 encoded with NO_WRAP; load reverses these
    // steps in the opposite order.
    when (val result = cryptoWorker.encrypt(secretKey, ivParameterSpec, jsonString.toByteArray())) {
      is CryptoResult.Success -> {
        val encryptedValue: String = Base64.encodeToString(ivParameterSpec.iv, Base64.NO_WRAP) +
            IV_SEPARATOR + Base64.encodeToString(result.data, Base64.NO_WRAP)
        // commit() writes synchronously; nothing is stored when encryption fails.
        prefsEditor.putString(key, encryptedValue).commit()
      }
      is CryptoResult.Error -> throw result.exception
    }
  }

  private companion object {
    /** Not in the Base64 alphabet, so it splits "IV:ciphertext" and never appears in a value saved before. */
    const val IV_SEPARATOR = ':'
  }
}
