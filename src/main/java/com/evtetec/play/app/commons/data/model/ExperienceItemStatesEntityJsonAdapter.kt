/*
 * Converts ExperienceItemStatesEntity to and from a JSON object with four members, each read and
 * written through a Moshi adapter for ExperienceItemDefinitionEntity. fromJson walks the object's
 * names once, matching them against a fixed option list and skipping unknown ones, then builds the
 * entity after the object closes. toJson writes all four names in a fixed order. Only "default"
 * must be present and non-null, while the other three may be absent or null.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExperienceItemStatesEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ExperienceItemStatesEntity>() {
  /**
   * selectName returns the index of a name in this list, or -1 when it does not match, so the when
   * branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("default", "loggedIn", "reservation",
      "reservationPreArrival")

  private val experienceItemDefinitionEntityAdapter: JsonAdapter<ExperienceItemDefinitionEntity> =
      moshi.adapter(ExperienceItemDefinitionEntity::class.java, emptySet(), "default")

  /**
   * Same element type as the adapter above, but its result is stored as is, so a JSON null becomes
   * a null property instead of an error.
   */
  private val nullableExperienceItemDefinitionEntityAdapter: JsonAdapter<ExperienceItemDefinitionEntity?> =
      moshi.adapter(ExperienceItemDefinitionEntity::class.java, emptySet(), "loggedIn")

  override fun toString(): String = "GeneratedJsonAdapter(ExperienceItemStatesEntity)"

  override fun fromJson(reader: JsonReader): ExperienceItemStatesEntity {
    reader.beginObject()
    var `default`: ExperienceItemDefinitionEntity? = null
    var loggedIn: ExperienceItemDefinitionEntity? = null
    var reservation: ExperienceItemDefinitionEntity? = null
    var reservationPreArrival: ExperienceItemDefinitionEntity? = null

    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A "default" that is present but null fails here with unexpectedNull, while a missing
        // "default" is only caught after endObject as missingProperty.
        0 -> `default` = experienceItemDefinitionEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("default", "default", reader)
        // If a name repeats in the input, the later value overwrites the earlier one.
        1 -> loggedIn = nullableExperienceItemDefinitionEntityAdapter.fromJson(reader)
        2 -> reservation = nullableExperienceItemDefinitionEntityAdapter.fromJson(reader)
        3 -> reservationPreArrival = nullableExperienceItemDefinitionEntityAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ExperienceItemStatesEntity(
        default = `default` ?: throw Util.missingProperty("default",
            "default", reader),
        loggedIn = loggedIn,
        reservation = reservation,
        reservationPreArrival = reservationPreArrival
    )
  }

  override fun toJson(writer: JsonWriter, value: ExperienceItemStatesEntity?) {
    if (value == null) {
      // Null values are rejected here, so callers that write nullable values need the adapter
      // wrapped with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    experienceItemDefinitionEntityAdapter.toJson(writer, value.default)
    writer.name("loggedIn")
    nullableExperienceItemDefinitionEntityAdapter.toJson(writer, value.loggedIn)
    writer.name("reservation")
    nullableExperienceItemDefinitionEntityAdapter.toJson(writer, value.reservation)
    writer.name("reservationPreArrival")
    nullableExperienceItemDefinitionEntityAdapter.toJson(writer, value.reservationPreArrival)
    writer.endObject()
  }
}
