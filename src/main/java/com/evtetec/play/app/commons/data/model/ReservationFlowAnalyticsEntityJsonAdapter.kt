/*
 * Converts between ReservationFlowAnalyticsEntity and a JSON object with Moshi, reading seven
 * named keys and writing them back in a fixed order. fromJson streams each key into a nullable
 * local and builds the entity only once the object is closed. A null value is rejected as it
 * arrives, and a missing key is rejected at the end. One shared string adapter serves the six
 * required fields, and a separate nullable one serves entitlements.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationFlowAnalyticsEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationFlowAnalyticsEntity>() {
    /**
     * Each name's position is the index that selectName returns, so the when branches below must
     * keep this order. A new key needs both an entry here and a matching branch.
     */
    private val options = JsonReader.Options.of("viewType", "landName", "parkName", "attractionName", "gameId",
            "gameName", "entitlements")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "viewType")
    /**
     * Used only for entitlements, the one field that may be null or absent, so no check follows
     * its read.
     */
    private val nullableStringAdapter =
            moshi.adapter<String?>(String::class.java, emptySet(), "entitlements")

    override fun fromJson(reader: JsonReader): ReservationFlowAnalyticsEntity {
        reader.beginObject()
        var viewType: String? = null
        var landName: String? = null
        var parkName: String? = null
        var attractionName: String? = null
        var gameId: String? = null
        var gameName: String? = null
        var entitlements: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values, so
            // {"viewType":"a","extra":1} ignores extra. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null on a required key is rejected here at once instead of falling
                // through to the missing-property check.
                0 -> viewType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("viewType", "viewType", reader)
                1 -> landName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("landName", "landName", reader)
                2 -> parkName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parkName", "parkName", reader)
                3 -> attractionName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attractionName", "attractionName", reader)
                4 -> gameId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gameId", "gameId", reader)
                5 -> gameName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gameName", "gameName", reader)
                6 -> entitlements = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An object holding only viewType fails on landName, the first absent field in this order.
        return ReservationFlowAnalyticsEntity(
                viewType = viewType ?: throw Util.missingProperty("viewType", "viewType", reader),
                landName = landName ?: throw Util.missingProperty("landName", "landName", reader),
                parkName = parkName ?: throw Util.missingProperty("parkName", "parkName", reader),
                attractionName = attractionName
                        ?: throw Util.missingProperty("attractionName", "attractionName", reader),
                gameId = gameId ?: throw Util.missingProperty("gameId", "gameId", reader),
                gameName = gameName ?: throw Util.missingProperty("gameName", "gameName", reader),
                entitlements = entitlements
        )
    }

    override fun toJson(writer: JsonWriter, value: ReservationFlowAnalyticsEntity?) {
        // A null entity is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("viewType")
        stringAdapter.toJson(writer, value.viewType)
        writer.name("landName")
        stringAdapter.toJson(writer, value.landName)
        writer.name("parkName")
        stringAdapter.toJson(writer, value.parkName)
        writer.name("attractionName")
        stringAdapter.toJson(writer, value.attractionName)
        writer.name("gameId")
        stringAdapter.toJson(writer, value.gameId)
        writer.name("gameName")
        stringAdapter.toJson(writer, value.gameName)
        // entitlements is always named, but whether a null value reaches the output depends on the
        // writer's serializeNulls setting.
        writer.name("entitlements")
        nullableStringAdapter.toJson(writer, value.entitlements)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReservationFlowAnalyticsEntity)"
    }
}
