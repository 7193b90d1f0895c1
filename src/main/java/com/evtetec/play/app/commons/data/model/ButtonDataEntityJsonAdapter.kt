/*
 * Converts a ButtonDataEntity to and from a JSON object keyed icon, title, backgroundColor,
 * titleColor and accessibility. Reading stores each recognised value in a local variable and skips
 * unknown keys. The entity is built only after the closing brace, so required fields are checked
 * once the whole object has been read. Writing emits every key in one fixed order, passing each
 * value to an adapter fetched from the Moshi instance when the adapter is constructed.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonDataEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonDataEntity>() {
    /**
     * The order of these names sets the indices that selectName returns in fromJson: 0 is icon, up
     * to 4 for accessibility.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "title",
        "backgroundColor", "titleColor", "accessibility")

    private val nullableAssetEntityAdapter: JsonAdapter<AssetEntity?> =
        moshi.adapter<AssetEntity?>(AssetEntity::class.java, emptySet(), "icon")

    /**
     * One non-null String adapter serves title, backgroundColor and titleColor; a null result from
     * it is turned into an error by fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "accessibility")

    override fun toString(): String = "GeneratedJsonAdapter(ButtonDataEntity)"

    override fun fromJson(reader: JsonReader): ButtonDataEntity {
        var icon: AssetEntity? = null
        var title: String? = null
        var backgroundColor: String? = null
        var titleColor: String? = null
        var accessibility: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one. An explicit null for
            // title, backgroundColor or titleColor throws at once. Null or absence is accepted for
            // icon and accessibility.
            when (reader.selectName(options)) {
                0 -> icon = nullableAssetEntityAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                3 -> titleColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleColor", "titleColor", reader)
                4 -> accessibility = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws here. For example,
        // {"title":"a","backgroundColor":"b","titleColor":"c","x":1} skips x and yields null icon
        // and accessibility.
        return ButtonDataEntity(
            icon = icon,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor", reader),
            titleColor = titleColor ?: throw Util.missingProperty("titleColor", "titleColor", reader),
            accessibility = accessibility
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonDataEntity?) {
        // A null entity is rejected rather than written as JSON null; nullSafe() provides that
        // wrapping.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        nullableAssetEntityAdapter.toJson(writer, value_.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("titleColor")
        stringAdapter.toJson(writer, value_.titleColor)
        writer.name("accessibility")
        nullableStringAdapter.toJson(writer, value_.accessibility)
        writer.endObject()
    }
}
