/*
 * Reads and writes AlertMessageEntity as a JSON object whose four keys, acceptText, cancelText,
 * message and title, all map to required strings. A single String adapter, obtained from Moshi at
 * construction, handles every field in both directions. fromJson fills locals while scanning keys
 * in any order and constructs the entity after endObject, so missing keys are reported only once
 * the whole object has been read. toJson emits the keys in the same fixed order.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertMessageEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertMessageEntity>() {

    /**
     * The positions here are the indexes 0 to 3 matched in fromJson, and reordering one without
     * the other would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("acceptText", "cancelText", "message", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "acceptText")

    override fun toString(): String = "GeneratedJsonAdapter(${AlertMessageEntity::class.simpleName})"

    override fun fromJson(reader: JsonReader): AlertMessageEntity? {
        reader.beginObject()
        var acceptText: String? = null
        var cancelText: String? = null
        var message: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            // For example, {"title":"Hi","extra":1} sets title and skips extra through the -1
            // branch. It then fails at construction because acceptText was never seen.
            when (reader.selectName(options)) {
                // A JSON null for any key is rejected at once rather than treated as absent.
                0 -> acceptText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "acceptText",
                    "acceptText",
                    reader
                )
                1 -> cancelText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cancelText",
                    "cancelText",
                    reader
                )
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlertMessageEntity(
            acceptText = acceptText ?: throw Util.missingProperty(
                "acceptText",
                "acceptText",
                reader
            ),
            cancelText = cancelText ?: throw Util.missingProperty(
                "cancelText",
                "cancelText",
                reader
            ),
            message = message ?: throw Util.missingProperty(
                "message",
                "message",
                reader
            ),
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, entity: AlertMessageEntity?) {
        // Null input is refused, and wrapping with nullSafe lets a caller write JSON null instead.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("acceptText")
        stringAdapter.toJson(writer, entity.acceptText)
        writer.name("cancelText")
        stringAdapter.toJson(writer, entity.cancelText)
        writer.name("message")
        stringAdapter.toJson(writer, entity.message)
        writer.name("title")
        stringAdapter.toJson(writer, entity.title)
        writer.endObject()
    }
}
