/*
 * Converts TextBlockEntity to and from a JSON object with two required keys, spacing and texts.
 * fromJson stores each key as it arrives, skips unknown ones and builds the entity after the
 * object closes. toJson writes spacing first, then texts.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TextBlockEntityJsonAdapter(moshi: Moshi) : JsonAdapter<TextBlockEntity>() {
    private val options = JsonReader.Options.of("spacing", "texts")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "spacing")
    /**
     * The List<TextEntity> type makes Moshi return a list adapter that reads each array element
     * through the TextEntity adapter. An empty array yields an empty list, which passes both null
     * checks.
     */
    private val listOfTextEntityAdapter = moshi.adapter<List<TextEntity>>(Types.newParameterizedType(
            List::class.java, TextEntity::class.java), emptySet(), "texts")

    override fun fromJson(reader: JsonReader): TextBlockEntity {
        reader.beginObject()
        var spacing: Int? = null
        var texts: List<TextEntity>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Moshi's int reading rejects numbers with a fraction, so "spacing": 8 is accepted
                // but 8.5 fails here.
                0 -> spacing = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("spacing", "spacing", reader)
                1 -> texts = listOfTextEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("texts", "texts", reader)
            }
        }
        reader.endObject()
        // When both keys are absent, spacing is reported because it is checked first.
        return TextBlockEntity(
                spacing = spacing ?: throw Util.missingProperty("spacing", "spacing", reader),
                texts = texts ?: throw Util.missingProperty("texts", "texts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TextBlockEntity?) {
        // A null entity is refused, so callers that need JSON null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("spacing")
        intAdapter.toJson(writer, value.spacing)
        writer.name("texts")
        listOfTextEntityAdapter.toJson(writer, value.texts)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TextBlockEntity)"
    }
}
