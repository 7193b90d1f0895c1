/*
 * Converts ExperienceItemDefinitionEntity to and from a JSON object with Moshi. Three delegate
 * adapters, built once from the given Moshi, read and write the nullable strings, the required
 * strings and the optional button list. Reading matches each key by position in a fixed name
 * table, gathers values in locals, then builds the entity, failing if title or viewDetailsText is
 * null or absent.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ExperienceItemDefinitionEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ExperienceItemDefinitionEntity>() {
  /**
   * Each name's position is the index selectName returns, so this order must stay in step with the
   * when branches in fromJson; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
      "descriptionTitle", "descriptionText", "buttonGroupText", "buttons", "borderColor", "mainColor",
      "cardTextColor", "cardBackgroundColor", "viewDetailsText", "viewDetailsTextColor",
      "informationText")

  /**
   * One adapter serves all eleven nullable string properties, so the "id" passed here does not
   * limit it to that field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Shared by title and viewDetailsText; fromJson still checks its result for null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Built from a parameterized List<ButtonEntity> type, so Moshi resolves the element adapter for
   * ButtonEntity.
   */
  private val nullableListOfButtonEntityAdapter: JsonAdapter<List<ButtonEntity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ButtonEntity::class.java),
      emptySet(), "buttons")

  override fun toString(): String = "GeneratedJsonAdapter(ExperienceItemDefinitionEntity)"

  override fun fromJson(reader: JsonReader): ExperienceItemDefinitionEntity {
    reader.beginObject()
    // Every property starts as null, so a required one still null after the loop means its key
    // never appeared.
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var descriptionTitle: String? = null
    var descriptionText: String? = null
    var buttonGroupText: String? = null
    var buttons: List<ButtonEntity>? = null
    var borderColor: String? = null
    var mainColor: String? = null
    var cardTextColor: String? = null
    var cardBackgroundColor: String? = null
    var viewDetailsText: String? = null
    var viewDetailsTextColor: String? = null
    var informationText: String? = null
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped, and a repeated key overwrites the earlier value. For
      // {"title":"A","viewDetailsText":"B","extra":1}, indexes 1 and 11 set the required fields,
      // "extra" is skipped, and the rest stay null.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required property fails here with unexpectedNull, naming the
        // property and the reader's path.
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> subtitle = nullableStringAdapter.fromJson(reader)
        3 -> descriptionTitle = nullableStringAdapter.fromJson(reader)
        4 -> descriptionText = nullableStringAdapter.fromJson(reader)
        5 -> buttonGroupText = nullableStringAdapter.fromJson(reader)
        6 -> buttons = nullableListOfButtonEntityAdapter.fromJson(reader)
        7 -> borderColor = nullableStringAdapter.fromJson(reader)
        8 -> mainColor = nullableStringAdapter.fromJson(reader)
        9 -> cardTextColor = nullableStringAdapter.fromJson(reader)
        10 -> cardBackgroundColor = nullableStringAdapter.fromJson(reader)
        11 -> viewDetailsText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "viewDetailsText", "viewDetailsText", reader)
        12 -> viewDetailsTextColor = nullableStringAdapter.fromJson(reader)
        13 -> informationText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed first, so a missing required property is reported only after
    // the whole object has been read.
    reader.endObject()
    // A required key absent from the object fails here with missingProperty instead of yielding an
    // entity with a null field.
    return ExperienceItemDefinitionEntity(
        id = id,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle,
        descriptionTitle = descriptionTitle,
        descriptionText = descriptionText,
        buttonGroupText = buttonGroupText,
        buttons = buttons,
        borderColor = borderColor,
        mainColor = mainColor,
        cardTextColor = cardTextColor,
        cardBackgroundColor = cardBackgroundColor,
        viewDetailsText = viewDetailsText ?: throw Util.missingProperty("viewDetailsText",
            "viewDetailsText", reader),
        viewDetailsTextColor = viewDetailsTextColor,
        informationText = informationText
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExperienceItemDefinitionEntity?) {
    // Null entities are rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All fourteen properties are written by name in declaration order, and null values go to the
    // nullable adapters instead of the key being left out here.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("descriptionTitle")
    nullableStringAdapter.toJson(writer, value_.descriptionTitle)
    writer.name("descriptionText")
    nullableStringAdapter.toJson(writer, value_.descriptionText)
    writer.name("buttonGroupText")
    nullableStringAdapter.toJson(writer, value_.buttonGroupText)
    writer.name("buttons")
    nullableListOfButtonEntityAdapter.toJson(writer, value_.buttons)
    writer.name("borderColor")
    nullableStringAdapter.toJson(writer, value_.borderColor)
    writer.name("mainColor")
    nullableStringAdapter.toJson(writer, value_.mainColor)
    writer.name("cardTextColor")
    nullableStringAdapter.toJson(writer, value_.cardTextColor)
    writer.name("cardBackgroundColor")
    nullableStringAdapter.toJson(writer, value_.cardBackgroundColor)
    writer.name("viewDetailsText")
    stringAdapter.toJson(writer, value_.viewDetailsText)
    writer.name("viewDetailsTextColor")
    nullableStringAdapter.toJson(writer, value_.viewDetailsTextColor)
    writer.name("informationText")
    nullableStringAdapter.toJson(writer, value_.informationText)
    writer.endObject()
  }
}
