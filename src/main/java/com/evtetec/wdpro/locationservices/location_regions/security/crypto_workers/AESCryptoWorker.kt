/*
 * Runs AES in CBC mode with PKCS5 padding over whole byte arrays, building a fresh Cipher for each
 * call. Both encrypt and decrypt run inside attemptAction, so any exception they throw comes back
 * as a CryptoResult.Error rather than escaping.
 */
package com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers

import java.security.Key
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.inject.Inject

class AESCryptoWorker @Inject constructor() : CryptoWorker() {

  private fun getCipher(
    opMode: Int,
    key: Key,
    algorithmParameterSpec: AlgorithmParameterSpec?
  ): Cipher {
    // Because a new Cipher is made per call, no cipher state is shared between calls.
    val cipher = Cipher.getInstance(getCipherTransformation())

    // Only an IvParameterSpec reaches init; any other spec, or null, is dropped and the cipher is
    // set up with the key alone.
    when (algorithmParameterSpec) {
      is IvParameterSpec -> cipher.init(opMode, key, algorithmParameterSpec)
      else -> cipher.init(opMode, key)
    }

    return cipher
  }

  override fun decrypt(
    key: Key,
    algorithmParameterSpec: AlgorithmParameterSpec?,
    secret: ByteArray
  ): CryptoResult<ByteArray> = attemptAction {
    val cipher = getCipher(Cipher.DECRYPT_MODE, key, algorithmParameterSpec)

    val decryptedSecret = cipher.doFinal(secret)

    return@attemptAction decryptedSecret
  }

  override fun encrypt(
    key: Key,
    algorithmParameterSpec: AlgorithmParameterSpec?,
    secret: ByteArray
  ): CryptoResult<ByteArray> = attemptAction {
    val cipher = getCipher(Cipher.ENCRYPT_MODE, key, algorithmParameterSpec)

    val encryptedSecret = cipher.doFinal(secret)

    return@attemptAction encryptedSecret
  }

  override fun getCipherTransformation(): String = AES_MODE

  override fun getProvider(): String = PROVIDER

  internal companion object {
    private const val AES_MODE = "AES/CBC/PKCS5PADDING"
    private const val PROVIDER = "BC"
  }
}
