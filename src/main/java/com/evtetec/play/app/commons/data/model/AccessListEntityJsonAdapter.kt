/*
 * Converts AccessListEntity to and from JSON with Moshi. All seven properties share one type, so a
 * single nullable AccessEntity delegate reads and writes every one of them. fromJson maps each
 * key's index to a property and skips unknown keys. No property is required, so an empty object {}
 * yields an entity with all seven values null. toJson writes the seven keys in a fixed order.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccessListEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessListEntity>() {
    /**
     * The index order must match the when branches in fromJson; for example "wifi" is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("beacon",
            "inLocation", "operatingTime", "internet", "wifi", "bluetoothEnabled",
            "locationEnabled")

    /**
     * One adapter serves all seven properties because they share the type AccessEntity?.
     */
    private val nullableAccessEntityAdapter: JsonAdapter<AccessEntity?> =
            moshi.adapter(AccessEntity::class.java, emptySet(), "beacon")

    override fun toString(): String = "GeneratedJsonAdapter(AccessListEntity)"

    /**
     * No null or missing-key checks are needed because every property accepts null. A repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AccessListEntity {
        reader.beginObject()
        var beacon: AccessEntity? = null
        var inLocation: AccessEntity? = null
        var operatingTime: AccessEntity? = null
        var internet: AccessEntity? = null
        var wifi: AccessEntity? = null
        var bluetoothEnabled: AccessEntity? = null
        var locationEnabled: AccessEntity? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> beacon = nullableAccessEntityAdapter.fromJson(reader)
                1 -> inLocation = nullableAccessEntityAdapter.fromJson(reader)
                2 -> operatingTime = nullableAccessEntityAdapter.fromJson(reader)
                3 -> internet = nullableAccessEntityAdapter.fromJson(reader)
                4 -> wifi = nullableAccessEntityAdapter.fromJson(reader)
                5 -> bluetoothEnabled = nullableAccessEntityAdapter.fromJson(reader)
                6 -> locationEnabled = nullableAccessEntityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: without skipValue, the unknown key's value would be
                    // read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared simply stay null here instead of raising an error.
        return AccessListEntity(
                beacon = beacon,
                inLocation = inLocation,
                operatingTime = operatingTime,
                internet = internet,
                wifi = wifi,
                bluetoothEnabled = bluetoothEnabled,
                locationEnabled = locationEnabled
        )
    }

    /**
     * A null entity throws; wrap the adapter with nullSafe to write a JSON null instead. Null
     * properties are handed to the nullable delegate rather than skipped.
     */
    override fun toJson(writer: JsonWriter, entity: AccessListEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("beacon")
        nullableAccessEntityAdapter.toJson(writer, entity.beacon)
        writer.name("inLocation")
        nullableAccessEntityAdapter.toJson(writer, entity.inLocation)
        writer.name("operatingTime")
        nullableAccessEntityAdapter.toJson(writer, entity.operatingTime)
        writer.name("internet")
        nullableAccessEntityAdapter.toJson(writer, entity.internet)
        writer.name("wifi")
        nullableAccessEntityAdapter.toJson(writer, entity.wifi)
        writer.name("bluetoothEnabled")
        nullableAccessEntityAdapter.toJson(writer, entity.bluetoothEnabled)
        writer.name("locationEnabled")
        nullableAccessEntityAdapter.toJson(writer, entity.locationEnabled)
        writer.endObject()
    }
}
