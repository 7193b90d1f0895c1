/*
 * Converts AnimatedHeaderEntity to and from a JSON object. id and animations are required, while
 * backgroundImage and backgroundColor may be null or absent. Four adapters are looked up from
 * Moshi once at construction, including a List<AssetEntity> adapter built from a parameterized
 * type. fromJson gathers values into locals regardless of key order and checks the required ones
 * after endObject. toJson always writes all four keys and passes possibly null values to the
 * nullable adapters.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnimatedHeaderEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnimatedHeaderEntity>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "animations", "backgroundImage", "backgroundColor")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The element type is given through Types.newParameterizedType because List<AssetEntity> loses
     * its type argument at runtime.
     */
    private val listOfAssetEntityAdapter: JsonAdapter<List<AssetEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AssetEntity::class.java),
            emptySet(),
            "animations"
        )

    private val nullableAssetEntityAdapter: JsonAdapter<AssetEntity?> =
        moshi.adapter(
            AssetEntity::class.java,
            emptySet(),
            "backgroundImage"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    override fun toString(): String = "GeneratedJsonAdapter(${AnimatedHeaderEntity::class.simpleName})"

    override fun fromJson(reader: JsonReader): AnimatedHeaderEntity? {
        reader.beginObject()
        var id: String? = null
        var animations: List<AssetEntity>? = null
        var backgroundImage: AssetEntity? = null
        var backgroundColor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                // An empty array is accepted; only null or a missing key fails.
                1 -> animations = listOfAssetEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "animations",
                    "animations",
                    reader
                )
                // Optional fields take the adapter's result as is, so an explicit JSON null and a
                // missing key both end up as null.
                2 -> backgroundImage = nullableAssetEntityAdapter.fromJson(reader)
                3 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed as a name and value together, so the loop stays on
                    // key boundaries.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"h1","animations":[]} yields id h1, an empty list and null background
        // fields, while dropping animations throws missingProperty here.
        return AnimatedHeaderEntity(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            animations = animations ?: throw Util.missingProperty(
                "animations",
                "animations",
                reader
            ),
            backgroundImage = backgroundImage,
            backgroundColor = backgroundColor
        )
    }

    override fun toJson(writer: JsonWriter, entity: AnimatedHeaderEntity?) {
        // A null entity is rejected before any output is written, so the writer is left untouched.
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, entity.id)
        writer.name("animations")
        listOfAssetEntityAdapter.toJson(writer, entity.animations)
        writer.name("backgroundImage")
        nullableAssetEntityAdapter.toJson(writer, entity.backgroundImage)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, entity.backgroundColor)
        writer.endObject()
    }
}
