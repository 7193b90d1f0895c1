/*
 * Runs RSA with PKCS#1 v1.5 padding on single blocks, building a fresh Cipher per call. Every
 * outcome is wrapped in a CryptoResult through attemptAction.
 */
package com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers

import java.security.Key
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.Cipher
import javax.inject.Inject

internal class RSACryptoWorker @Inject constructor() : CryptoWorker() {

  private fun getCipher(opMode: Int, key: Key): Cipher {
    val cipher = Cipher.getInstance(getCipherTransformation())

    // The RSA cipher here is set up from the mode and key only.
    cipher.init(opMode, key)

    return cipher
  }

  override fun decrypt(
    key: Key,
    algorithmParameterSpec: AlgorithmParameterSpec?,
    secret: ByteArray
  ): CryptoResult<ByteArray> = attemptAction {
    val cipher = getCipher(Cipher.DECRYPT_MODE, key)

    // doFinal works on one RSA block, so the ciphertext must be exactly the key's size in bytes,
    // or the failure ends as an Error.
    val decryptedSecret = cipher.doFinal(secret)

    return@attemptAction decryptedSecret
  }

  override fun encrypt(
    key: Key,
    algorithmParameterSpec: AlgorithmParameterSpec?,
    secret: ByteArray
  ): CryptoResult<ByteArray> = attemptAction {
    val cipher = getCipher(Cipher.ENCRYPT_MODE, key)

    // Input must fit one padded block, which is the key size minus 11 bytes. A 2048-bit key gives
    // 256 − 11 = 245 bytes, and anything longer throws and ends as an Error.
    val encryptedSecret = cipher.doFinal(secret)

    return@attemptAction encryptedSecret
  }

  override fun getCipherTransformation(): String = RSA_MODE

  override fun getProvider(): String = PROVIDER

  internal companion object {
    private const val RSA_MODE = "RSA/ECB/PKCS1Padding"
    private const val PROVIDER = "AndroidOpenSSL"
  }
}
