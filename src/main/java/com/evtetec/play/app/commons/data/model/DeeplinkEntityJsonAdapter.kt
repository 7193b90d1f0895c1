/*
 * Converts DeeplinkEntity to and from a JSON object with Moshi, using one String adapter for all
 * four fields. Reading matches each key against a prebuilt options table by index and skips
 * unknown keys. It throws at once when a key holds null. Once the object closes, any field that
 * never appeared raises a missing-property error. Writing emits the four names in fixed order and
 * refuses a null entity.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeeplinkEntityJsonAdapter(moshi: Moshi): JsonAdapter<DeeplinkEntity>() {

    /**
     * selectName returns a name's position in this list, so cases 0 to 3 in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
        "titleColor", "url"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DeeplinkEntity {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var titleColor: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, skipping the name and then its whole value, nested
                    // objects included, leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    titleColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleColor", "titleColor", reader)
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
            }
        }

        reader.endObject()
        // A local is still null here only if its key never appeared; for example
        // {"id":"a","title":"b","url":"c"} fails on titleColor.
        return DeeplinkEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            titleColor = titleColor ?: throw Util.missingProperty("titleColor", "titleColor", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, entity: DeeplinkEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, entity.id)
        writer.name("title")
        stringAdapter.toJson(writer, entity.title)
        writer.name("titleColor")
        stringAdapter.toJson(writer, entity.titleColor)
        writer.name("url")
        stringAdapter.toJson(writer, entity.url)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeeplinkEntity)"
}
