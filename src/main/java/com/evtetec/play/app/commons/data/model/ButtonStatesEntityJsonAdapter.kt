/*
 * Converts a ButtonStatesEntity to and from a JSON object keyed normal, disabled, highlighted and
 * selected. Every value is a nested ButtonDataEntity object handled by a ButtonDataEntity adapter
 * from Moshi. fromJson requires normal and accepts null or absence for the other three. toJson
 * writes all four keys in that order.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonStatesEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonStatesEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("normal", "disabled",
        "highlighted", "selected")

    /**
     * The two fields fetch adapters for the same class. The non-null one is used only for normal.
     * The nullable one is shared by disabled, highlighted and selected.
     */
    private val buttonDataEntityAdapter: JsonAdapter<ButtonDataEntity> =
        moshi.adapter<ButtonDataEntity>(ButtonDataEntity::class.java, emptySet(), "normal")

    private val nullableButtonDataEntityAdapter: JsonAdapter<ButtonDataEntity?> =
        moshi.adapter<ButtonDataEntity?>(ButtonDataEntity::class.java, emptySet(), "disabled")

    override fun toString(): String = "GeneratedJsonAdapter(ButtonStatesEntity)"

    override fun fromJson(reader: JsonReader): ButtonStatesEntity {
        var normal: ButtonDataEntity? = null
        var disabled: ButtonDataEntity? = null
        var highlighted: ButtonDataEntity? = null
        var selected: ButtonDataEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"normal":{...},"selected":null,"pressed":{}} fills normal, leaves
            // selected null and skips the unknown pressed entry. A later duplicate key replaces an
            // earlier value.
            when (reader.selectName(options)) {
                // An explicit null for normal throws here, while an absent normal throws only
                // after endObject.
                0 -> normal = buttonDataEntityAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("normal", "normal", reader)
                1 -> disabled = nullableButtonDataEntityAdapter.fromJson(reader)
                2 -> highlighted = nullableButtonDataEntityAdapter.fromJson(reader)
                3 -> selected = nullableButtonDataEntityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButtonStatesEntity(
            normal = normal ?: throw Util.missingProperty("normal", "normal", reader),
            disabled = disabled,
            highlighted = highlighted,
            selected = selected
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonStatesEntity?) {
        // A null value throws instead of producing JSON null; nullSafe() handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("normal")
        buttonDataEntityAdapter.toJson(writer, value_.normal)
        writer.name("disabled")
        nullableButtonDataEntityAdapter.toJson(writer, value_.disabled)
        writer.name("highlighted")
        nullableButtonDataEntityAdapter.toJson(writer, value_.highlighted)
        writer.name("selected")
        nullableButtonDataEntityAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
