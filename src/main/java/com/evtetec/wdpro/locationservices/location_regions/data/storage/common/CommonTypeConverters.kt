/*
 * Converts nullable values to and from storable forms. Dates become epoch milliseconds, numbers
 * become strings, and string lists become JSON arrays through one shared Gson instance.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import com.google.gson.Gson
import java.util.Date

internal class CommonTypeConverters {
  private val gson = Gson()

  /**
   * A null date gives the current time rather than null, and fromTimestamp likewise turns a null
   * timestamp into now.
   */
  fun toTimestamp(value: Date?): Long {
    return value?.time ?: Date().time
  }

  fun fromTimestamp(value: Long?): Date {
    return value?.let { Date(it) } ?: Date()
  }

  fun toDouble(value: String?) = value?.toDouble()

  fun fromDouble(value: Double?) = value?.toString()

  fun toFloat(value: String?) = value?.toFloat()

  fun fromFloat(value: Float?) = value?.toString()

  fun toInt(value: String?) = value?.toInt()

  fun fromInt(value: Int?) = value?.toString()

  fun fromListOfString(value: List<String>?): String? {
    return value?.let { data -> gson.toJson(data) }
  }

  fun toListOfString(value: String?): List<String>? {
    return value?.let { data -> gson.fromJson(data, Array<String>::class.java).asList() }
  }
}
