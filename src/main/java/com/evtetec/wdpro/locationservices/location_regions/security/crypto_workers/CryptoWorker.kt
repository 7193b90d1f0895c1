package com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers

import java.security.Key
import java.security.spec.AlgorithmParameterSpec

/**
 * [CryptoWorker] encrypts and decrypts clear, and encrypted content according to the configured
 * cipher transformation and provider.
 */
abstract class CryptoWorker {

  abstract fun getCipherTransformation(): String

  abstract fun getProvider(): String

  /**
   * Failures come back as CryptoResult.Error rather than being thrown.
   */
  abstract fun decrypt(
    key: Key,
    algorithmParameterSpec: AlgorithmParameterSpec? = null,
    secret: ByteArray
  ): CryptoResult<ByteArray>

  /**
   * The spec defaults to null, so callers may omit it. Each subclass decides whether to use it.
   */
  abstract fun encrypt(
    key: Key,
    algorithmParameterSpec: AlgorithmParameterSpec? = null,
    secret: ByteArray
  ): CryptoResult<ByteArray>
}
