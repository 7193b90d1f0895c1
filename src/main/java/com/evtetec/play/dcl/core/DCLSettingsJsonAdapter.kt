/*
 * Reads and writes DCLSettings as a JSON object with the keys shipUrl, forceAuthScreen and
 * forceShipAPIs. While reading, fromJson clears one bit of a mask for each defaulted property it
 * finds. If both defaulted properties were found, it calls the primary constructor directly.
 * Otherwise it calls the Kotlin defaults constructor through reflection, passing the mask, so that
 * absent properties take their declared defaults. That reflective constructor is looked up once
 * and cached.
 */
package com.evtetec.play.dcl.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [DCLSettings].
 */
class DCLSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DCLSettings>() {

  /**
   * Indices 0, 1 and 2 here match the branches of fromJson; selectName returns -1 for any other
   * name.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("shipUrl", "forceAuthScreen", "forceShipAPIs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "shipUrl")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "forceAuthScreen")

  /**
   * Volatile lets a constructor cached by one thread be seen by others; if two threads race, each
   * just looks it up once.
   */
  @Volatile
  private var cachedConstructor: Constructor<DCLSettings>? = null

  override fun fromJson(reader: JsonReader): DCLSettings {
    var shipUrl: String? = null
    var forceAuthScreen: Boolean? = false
    var forceShipAPIs: Boolean? = false
    // All bits start set. Bit 1 stands for forceAuthScreen and bit 2 for forceShipAPIs, and a set
    // bit tells the defaults constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected here; a shipUrl that is absent is caught only after the
        // object ends.
        0 -> shipUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shipUrl", "shipUrl", reader)
        1 -> {
          forceAuthScreen = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("forceAuthScreen",
              "forceAuthScreen", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          forceShipAPIs = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("forceShipAPIs",
              "forceShipAPIs", reader)
          // With both flags present, the mask becomes -1 & ~2 & ~4 = -7.
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, JSON containing only shipUrl and forceAuthScreen leaves the mask at -3, which
    // takes the reflective branch.
    return if (mask == -7) {
      DCLSettings(shipUrl ?: throw Util.missingProperty("shipUrl", "shipUrl", reader),
          forceAuthScreen as Boolean, forceShipAPIs as Boolean)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DCLSettings> = cachedConstructor
          ?: DCLSettings::class.java.getDeclaredConstructor(
              String::class.java, Boolean::class.java, Boolean::class.java, Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // The trailing null fills the marker parameter, and the mask makes the constructor replace
      // every parameter whose bit is still set with its default.
      val result = localConstructor.newInstance(
              shipUrl ?: throw Util.missingProperty("shipUrl", "shipUrl", reader),
              forceAuthScreen,
              forceShipAPIs,
              mask, null)
      result
    }
  }

  override fun toJson(writer: JsonWriter, value_: DCLSettings?) {
    if (value_ == null) {
      // Nullable values are handled by wrapping this adapter with nullSafe(), which writes JSON
      // null itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shipUrl")
    stringAdapter.toJson(writer, value_.shipUrl)
    writer.name("forceAuthScreen")
    booleanAdapter.toJson(writer, value_.forceAuthScreen)
    writer.name("forceShipAPIs")
    booleanAdapter.toJson(writer, value_.forceShipAPIs)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "DCLSettings" + ")"
  }
}
