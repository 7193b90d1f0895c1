/*
 * Runs a block and wraps its return value in Success, or any thrown Exception in Error.
 */
@file:JvmName("CryptoResultKt")

package com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers

inline fun <R> attemptAction(block: () -> R): CryptoResult<R> =
  try {
    CryptoResult.Success(block.invoke())
  } catch (ex: Exception) {
    CryptoResult.Error(ex)
  }
