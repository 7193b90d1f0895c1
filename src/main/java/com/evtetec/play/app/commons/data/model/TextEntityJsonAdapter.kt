/*
 * Converts a TextEntity to and from a JSON object with the keys fontType, size, text and color,
 * using Moshi. fromJson reads the keys in any order into local nullable variables and skips
 * unknown keys. It builds the entity only after the object closes. toJson writes the four keys in
 * a fixed order. fontType, size and text must be present and non-null, while color may be absent
 * or null.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextEntityJsonAdapter internal constructor(moshi: Moshi) : JsonAdapter<TextEntity>() {
    /**
     * The key order here sets the indices selectName returns: fontType 0, size 1, text 2, color 3.
     * Any reordering must be matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fontType", "size", "text",
        "color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "fontType")

    /**
     * The last argument to each moshi.adapter call only names the property in error messages. The
     * String adapter created for fontType is reused for text.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "size")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "color")

    public override fun fromJson(reader: JsonReader): TextEntity {
        var fontType: String? = null
        var size: Int? = null
        var text: String? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a required key throws unexpectedNull at once, and a
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    fontType = stringAdapter.fromJson(reader)
                    if (fontType == null) {
                        throw Util.unexpectedNull("fontType", "fontType",
                            reader)
                    }
                }
                1 -> {
                    size = intAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                }
                2 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                3 -> color = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key fails only here, after the whole object is read; for
        // {"text":"Hi","size":12} missingProperty names fontType. An absent color becomes null.
        return TextEntity(
                fontType = fontType ?: throw Util.missingProperty("fontType", "fontType", reader),
                size = size ?: throw Util.missingProperty("size", "size", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                color = color
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: TextEntity?) {
        if (`value_` == null) {
            // Null values are rejected here, and wrapping the adapter with nullSafe() writes a
            // JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fontType")
        stringAdapter.toJson(writer, `value_`.fontType)
        writer.name("size")
        intAdapter.toJson(writer, `value_`.size)
        writer.name("text")
        stringAdapter.toJson(writer, `value_`.text)
        writer.name("color")
        // A null color goes through writer.nullValue(), so whether the key appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, `value_`.color)
        writer.endObject()
    }

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TextEntity").append(')')
    }
}
