/*
 * Converts a ViewOnMapEntity to and from a JSON object with the keys image and title. fromJson
 * collects both keys in any order and skips unknown ones. It builds the entity only after the
 * object closes. The nested image object goes to the AssetEntity adapter obtained from the same
 * Moshi instance, so its rules apply inside that value. toJson writes image first and then title.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ViewOnMapEntityJsonAdapter internal constructor(moshi: Moshi) :
        JsonAdapter<ViewOnMapEntity>() {
    /**
     * image is index 0 and title is index 1, which the when branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title")

    private val assetEntityAdapter: JsonAdapter<AssetEntity> = moshi.adapter(AssetEntity::class.java,
        emptySet(), "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    public override fun fromJson(reader: JsonReader): ViewOnMapEntity {
        var image: AssetEntity? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null throws unexpectedNull immediately. A missing key throws
            // missingProperty after endObject, so {"title":"Park"} fails naming image.
            when (reader.selectName(options)) {
                0 -> {
                    image = assetEntityAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ViewOnMapEntity(
                image = image ?: throw Util.missingProperty("image", "image", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: ViewOnMapEntity?) {
        if (`value_` == null) {
            // Writing a nullable value needs the adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        assetEntityAdapter.toJson(writer, `value_`.image)
        writer.name("title")
        stringAdapter.toJson(writer, `value_`.title)
        writer.endObject()
    }

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ViewOnMapEntity").append(')')
    }
}
