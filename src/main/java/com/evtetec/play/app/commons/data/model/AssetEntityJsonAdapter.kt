/*
 * Converts AssetEntity to and from JSON. fromJson reads each known key into a nullable local,
 * skips unknown keys, and then builds the entity, requiring id and type. toJson writes all six
 * keys in a fixed order. Nested animation segments go through a list adapter obtained from Moshi,
 * which handles each element as an AnimationSegmentEntity.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AssetEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetEntity>() {
    /**
     * Positions 0 to 5 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filename", "id", "type",
        "color", "animationSegments", "accessibility")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "filename")

    /**
     * Used for id and type; fromJson turns a null result from it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableListOfAnimationSegmentEntityAdapter:
            JsonAdapter<List<AnimationSegmentEntity>?> =
                moshi.adapter(Types.newParameterizedType(List::class.java,
                    AnimationSegmentEntity::class.java), emptySet(), "animationSegments")

    override fun toString(): String = "GeneratedJsonAdapter(AssetEntity)"

    @Suppress("ComplexMethod")
    override fun fromJson(reader: JsonReader): AssetEntity {
        var filename: String? = null
        var id: String? = null
        var type: String? = null
        var color: String? = null
        var animationSegments: List<AnimationSegmentEntity>? = null
        var accessibility: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> filename = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for id or type throws the unexpectedNull error at once,
                // naming the key.
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> color = nullableStringAdapter.fromJson(reader)
                4 -> animationSegments = nullableListOfAnimationSegmentEntityAdapter.fromJson(reader)
                5 -> accessibility = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. For id or type this throws
        // missingProperty, while the other four fields simply stay null. Example: {"id":"a"} fails
        // on type, and {"id":"a","type":"b"} yields an entity with every optional field null.
        return AssetEntity(
            filename = filename,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            color = color,
            animationSegments = animationSegments,
            accessibility = accessibility
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("animationSegments")
        nullableListOfAnimationSegmentEntityAdapter.toJson(writer, value_.animationSegments)
        writer.name("accessibility")
        nullableStringAdapter.toJson(writer, value_.accessibility)
        writer.endObject()
    }
}
