/*
 * Converts AnimationSegmentEntity to and from a JSON object with the keys start, end and loop.
 * Reading walks the object once, matches each key against options by index, and leaves any absent
 * key as null. Writing emits the three keys in a fixed order. Both float fields share one adapter.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnimationSegmentEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnimationSegmentEntity>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is start, 1 is end and 2 is
     * loop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "loop")

    /**
     * Looked up for the boxed Float type so that null fits the nullable fields; it serves both
     * start and end.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "start")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "loop")

    override fun toString(): String = "GeneratedJsonAdapter(AnimationSegmentEntity)"

    override fun fromJson(reader: JsonReader): AnimationSegmentEntity {
        var start: Float? = null
        var end: Float? = null
        var loop: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"start":0.5,"loop":true,"x":1} gives start 0.5, end null and loop true,
            // and x is skipped. If a key repeats, its last value wins.
            when (reader.selectName(options)) {
                0 -> start = nullableFloatAdapter.fromJson(reader)
                1 -> end = nullableFloatAdapter.fromJson(reader)
                2 -> loop = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would land on the
                    // value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AnimationSegmentEntity(
            start = start,
            end = end,
            loop = loop
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnimationSegmentEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        // Null field values are handed to the shared adapters. The writer's serializeNulls setting
        // decides whether they appear as null or are dropped.
        nullableFloatAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableFloatAdapter.toJson(writer, value_.end)
        writer.name("loop")
        nullableBooleanAdapter.toJson(writer, value_.loop)
        writer.endObject()
    }
}
