/*
 * Converts ButtonAnalyticsEntity to and from a JSON object whose keys, faction and order, are both
 * required. Reading fails on a null value for either key. Once the object ends, it also fails on
 * any key that never appeared. Writing always emits both keys.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonAnalyticsEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonAnalyticsEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("faction", "order")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "faction")

    /**
     * Int::class.java is the primitive int type, which matches the non-null order field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "order")

    override fun toString(): String = "GeneratedJsonAdapter(ButtonAnalyticsEntity)"

    override fun fromJson(reader: JsonReader): ButtonAnalyticsEntity {
        var faction: String? = null
        var order: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Option 0 is faction and 1 is order, and unknown keys fall through to -1. If a
                // key repeats, its last value wins.
                0 -> faction = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("faction", "faction", reader)
                1 -> order = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skip the value too, so the next selectName sees a name and not a leftover
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"faction":"a"} ends with order still null, so missingProperty throws for
        // order, while {"faction":"a","order":2} builds the entity.
        return ButtonAnalyticsEntity(
            faction = faction ?: throw Util.missingProperty("faction", "faction", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonAnalyticsEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("faction")
        stringAdapter.toJson(writer, value_.faction)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
