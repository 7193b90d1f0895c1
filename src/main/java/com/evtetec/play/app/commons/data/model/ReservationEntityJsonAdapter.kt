/*
 * Reads and writes ReservationEntity as a JSON object through Moshi delegate adapters for String
 * and nullable Int. fromJson walks the object's names and keeps id and preArrivalDays in locals
 * until the object closes, then builds the entity. toJson writes id, then preArrivalDays.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationEntity>() {
    /**
     * selectName returns 0 for id and 1 for preArrivalDays, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "preArrivalDays")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * javaObjectType requests the boxed Integer class, so the delegate can yield null;
     * Int::class.java would be the primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "preArrivalDays")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ReservationEntity").append(')')
    }

    /**
     * A JSON null id throws unexpectedNull at once; an absent id throws missingProperty after
     * endObject. Example: {"preArrivalDays":3} fails for id, while {"id":"a"} gives preArrivalDays
     * null.
     */
    override fun fromJson(reader: JsonReader): ReservationEntity {
        var id: String? = null
        var preArrivalDays: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("id", "id", reader)
                }
                // An absent key and a JSON null both leave preArrivalDays null.
                1 -> preArrivalDays = nullableIntAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return ReservationEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            preArrivalDays = preArrivalDays
        )
    }

    /**
     * Null input throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ReservationEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("preArrivalDays")
        nullableIntAdapter.toJson(writer, value.preArrivalDays)
        writer.endObject()
    }
}
