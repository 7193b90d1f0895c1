/*
 * Carries either the output of a crypto call or the exception it threw. Error is typed with
 * Nothing, so it fits any CryptoResult type.
 */
package com.evtetec.wdpro.locationservices.location_regions.security.crypto_workers

sealed class CryptoResult<out R> {
  data class Success<out T>(val data: T) : CryptoResult<T>()
  data class Error(val exception: Exception) : CryptoResult<Nothing>()

  override fun toString(): String = when (this) {
    is Success<*> -> "Success[data=$data]"
    is Error -> "Error[exception=$exception]"
  }
}
