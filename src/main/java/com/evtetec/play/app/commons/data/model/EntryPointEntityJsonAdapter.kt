/*
 * Converts EntryPointEntity to and from a two-field JSON object with Moshi, using one String
 * adapter for both type and value. Reading ignores unknown keys and throws when either key holds
 * null. After the object ends, it throws for whichever key never appeared. Writing emits type,
 * then value, and rejects a null entity.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntryPointEntityJsonAdapter(moshi: Moshi): JsonAdapter<EntryPointEntity>() {

    /**
     * selectName yields 0 for type and 1 for value, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): EntryPointEntity {
        reader.beginObject()
        var type: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    // Errors for this field name the property value__ while reporting the JSON key
                    // as value.
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
            }
        }

        reader.endObject()
        return EntryPointEntity(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, entity: EntryPointEntity?) {
        if (entity == null) {
            // Null is refused here rather than written; callers that need nulls wrap this adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, entity.type)
        writer.name("value")
        stringAdapter.toJson(writer, entity.value)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EntryPointEntity)"
}
