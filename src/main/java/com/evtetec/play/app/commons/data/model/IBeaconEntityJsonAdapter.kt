/*
 * Converts IBeaconEntity to and from a JSON object whose five properties are all required and
 * non-null. fromJson reads names in any order, matching them against the option list and skipping
 * unknown ones. It holds each value in a nullable local until the object closes, then builds the
 * entity, failing on the first missing property. Two shared adapters serve the three string fields
 * and the two integer fields. toJson writes all five names in a fixed order.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IBeaconEntityJsonAdapter(moshi: Moshi) : JsonAdapter<IBeaconEntity>() {
  /**
   * The when branches in fromJson use the indices of this list, 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uuid", "major", "minor",
      "type")

  /**
   * This adapter is reused for uuid and type as well as id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "major")

  override fun toString(): String = "GeneratedJsonAdapter(IBeaconEntity)"

  override fun fromJson(reader: JsonReader): IBeaconEntity {
    var id: String? = null
    var uuid: String? = null
    // The integers are held as nullable so an absent value can be told apart from 0.
    var major: Int? = null
    var minor: Int? = null
    var type: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null fails immediately here as unexpectedNull, while an absent property is only
          // detected after endObject as missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        }
        2 -> {
          major = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("major", "major", reader)
        }
        3 -> {
          minor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minor", "minor", reader)
        }
        4 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order, so when both id and type are missing, the error names id.
    return IBeaconEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        major = major ?: throw Util.missingProperty("major", "major", reader),
        minor = minor ?: throw Util.missingProperty("minor", "minor", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IBeaconEntity?) {
    if (value == null) {
      // Null values are rejected here, so writing a nullable value needs the adapter wrapped with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("major")
    intAdapter.toJson(writer, value.major)
    writer.name("minor")
    intAdapter.toJson(writer, value.minor)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
