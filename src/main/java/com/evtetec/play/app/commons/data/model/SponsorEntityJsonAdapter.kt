/*
 * Reads and writes SponsorEntity as a JSON object with four keys, each of which must be present
 * and non-null. fromJson streams the keys into nullable locals and builds the entity only after
 * the object closes. The nested image object is handed to the adapter Moshi supplies for
 * AssetEntity. toJson writes the same four keys in a fixed order.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SponsorEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SponsorEntity>() {
    /**
     * The index of each name here must match the branches in fromJson, so reordering this list
     * requires reordering those branches.
     */
    private val options = JsonReader.Options.of("title", "name", "image", "imageHeight")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    private val assetEntityAdapter = moshi.adapter<AssetEntity>(AssetEntity::class.java, emptySet(),
            "image")
    private val floatAdapter = moshi.adapter<Float>(Float::class.java, emptySet(), "imageHeight")

    override fun fromJson(reader: JsonReader): SponsorEntity {
        reader.beginObject()
        var title: String? = null
        var name: String? = null
        var image: AssetEntity? = null
        var imageHeight: Float? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their values. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                // The AssetEntity adapter consumes the whole nested image object before the loop
                // continues, so its own required-field rules apply inside it.
                2 -> image = assetEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> imageHeight = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imageHeight", "imageHeight", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so an object with only title fails on
        // name, and one with no keys fails on title.
        return SponsorEntity(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                imageHeight = imageHeight
                        ?: throw Util.missingProperty("imageHeight", "imageHeight", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SponsorEntity?) {
        // Writing a null entity throws, so callers that need JSON null must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image")
        assetEntityAdapter.toJson(writer, value.image)
        writer.name("imageHeight")
        floatAdapter.toJson(writer, value.imageHeight)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SponsorEntity)"
    }
}
