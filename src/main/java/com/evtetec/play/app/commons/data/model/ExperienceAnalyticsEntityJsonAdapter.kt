/*
 * Converts ExperienceAnalyticsEntity to and from a JSON object with Moshi; six string fields are
 * required, and oneSourceID may be null or absent. Reading collects each known key into a nullable
 * local, skips unknown keys, and throws on an explicit null for any required field. After the
 * object ends, a required field whose key never appeared raises a missing-property error. Writing
 * emits all seven names in declaration order, passing oneSourceID through a separate nullable
 * adapter.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExperienceAnalyticsEntityJsonAdapter(moshi: Moshi): JsonAdapter<ExperienceAnalyticsEntity>()  {
    /**
     * The position of each name here is the index selectName returns, so cases 0 to 6 below must
     * follow this order; oneSourceID sits at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attractionName", "gameId", "gameName",
        "gameType", "landName", "oneSourceID", "parkName"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),"attractionName")

    /**
     * Built from the same String request as stringAdapter; only its declared type differs, and the
     * branches below decide whether null is allowed.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),"oneSourceID")

    override fun fromJson(reader: JsonReader): ExperienceAnalyticsEntity {
        reader.beginObject()
        var attractionName: String? = null
        var gameId: String? = null
        var gameName: String? = null
        var gameType: String? = null
        var landName: String? = null
        var oneSourceID: String? = null
        var parkName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Keys outside the options list are dropped along with their full value.
                    reader.skipValue()
                }
                0 -> {
                    attractionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attractionName", "attractionName", reader)
                }
                1 -> {
                    gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId", "gameId", reader)
                }
                2 -> {
                    gameName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameName", "gameName", reader)
                }
                3 -> {
                    gameType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameType", "gameType", reader)
                }
                4 -> {
                    landName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("landName", "landName", reader)
                }
                5 -> {
                    // There is no null check here: an explicit null and a missing key both leave
                    // oneSourceID null.
                    oneSourceID = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    parkName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parkName", "parkName", reader)
                }
            }
        }

        reader.endObject()
        // For example, an object lacking parkName but holding every other key still fails here,
        // while one lacking only oneSourceID succeeds with it null.
        return ExperienceAnalyticsEntity(
            attractionName = attractionName ?: throw Util.missingProperty("attractionName", "attractionName", reader),
            gameId = gameId ?: throw Util.missingProperty("gameId", "gameId", reader),
            gameName = gameName ?: throw Util.missingProperty("gameName", "gameName", reader),
            gameType = gameType ?: throw Util.missingProperty("gameType", "gameType", reader),
            landName = landName ?: throw Util.missingProperty("landName", "landName", reader),
            oneSourceID = oneSourceID,
            parkName = parkName ?: throw Util.missingProperty("parkName", "parkName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, entity: ExperienceAnalyticsEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attractionName")
        stringAdapter.toJson(writer, entity.attractionName)
        writer.name("gameId")
        stringAdapter.toJson(writer, entity.gameId)
        writer.name("gameName")
        stringAdapter.toJson(writer, entity.gameName)
        writer.name("gameType")
        stringAdapter.toJson(writer, entity.gameType)
        writer.name("landName")
        stringAdapter.toJson(writer, entity.landName)
        writer.name("oneSourceID")
        // A null oneSourceID is handed to the writer as a null value, so whether the key appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, entity.oneSourceID)
        writer.name("parkName")
        stringAdapter.toJson(writer, entity.parkName)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExperienceAnalyticsEntity)"
}
