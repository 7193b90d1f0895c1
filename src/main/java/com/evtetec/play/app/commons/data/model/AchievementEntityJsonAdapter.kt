/*
 * Converts AchievementEntity to and from a JSON object with the keys entryPoint, id, image and
 * title. The field adapters are looked up from Moshi once, when this adapter is built, and are
 * reused on every call. fromJson collects each value into a local while skipping unknown keys, and
 * builds the entity only after the object closes. toJson writes all four keys in a fixed order.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AchievementEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AchievementEntity>() {

    /**
     * Key order fixes the indexes that selectName returns, so the when branches in fromJson must
     * use the same positions.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("entryPoint", "id", "image", "title")

    private val nullableEntryPointEntityAdapter: JsonAdapter<EntryPointEntity?> =
        moshi.adapter(
            EntryPointEntity::class.java,
            emptySet(),
            "entryPoint"
        )

    /**
     * This single String adapter serves both id and title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val assetEntityAdapter: JsonAdapter<AssetEntity> =
        moshi.adapter(
            AssetEntity::class.java,
            emptySet(),
            "image"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${AchievementEntity::class.simpleName})"

    override fun fromJson(reader: JsonReader): AchievementEntity? {
        reader.beginObject()
        var entryPoint: EntryPointEntity? = null
        var id: String? = null
        var image: AssetEntity? = null
        var title: String? = null
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                // entryPoint is the only optional field here: an explicit null and a missing key
                // both leave it null.
                0 -> entryPoint = nullableEntryPointEntityAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                2 -> image = assetEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "image",
                    "image",
                    reader
                )
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                -1 -> {
                    // Unmatched keys give -1, and both the name and its value must be consumed so
                    // that the next selectName call lands on the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after the whole object is read. A key that never
        // appeared throws missingProperty here, while a key present as null has already thrown
        // unexpectedNull in the loop.
        return AchievementEntity(
            entryPoint = entryPoint,
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
            image = image ?: throw Util.missingProperty(
                "image",
                "image",
                reader
            ),
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, entity: AchievementEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("entryPoint")
        nullableEntryPointEntityAdapter.toJson(writer, entity.entryPoint)
        writer.name("id")
        stringAdapter.toJson(writer, entity.id)
        writer.name("image")
        assetEntityAdapter.toJson(writer, entity.image)
        writer.name("title")
        stringAdapter.toJson(writer, entity.title)
        writer.endObject()
    }
}
