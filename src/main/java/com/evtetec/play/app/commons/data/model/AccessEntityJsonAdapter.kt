/*
 * Converts AccessEntity to and from JSON objects with Moshi. Building it from a Moshi instance
 * looks up one delegate adapter for each distinct property type, and the delegates are reused for
 * every call. fromJson matches each key to its position in a fixed name table, passes the value to
 * the matching delegate, and builds the entity only after the object is closed. toJson writes all
 * twelve keys in the order of that table. guestCanOverride, icon and title must be present and
 * non-null, while the other nine properties may be absent or null.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AccessEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessEntity>() {
    /**
     * selectName in fromJson returns a position in this list, so the order must match the when
     * branches there; for example "icon" is index 6. A new key has to be added here and also get
     * its own branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "guestCanOverride", "requiredSsid", "locationId", "overrideAlertMessage", "iBeacons",
            "icon", "alertMessage", "title", "url", "healthCheckErrorMessage",
            "checkingConnectionMessage")

    /**
     * This adapter is shared by all six nullable string properties: id, requiredSsid, locationId,
     * url, healthCheckErrorMessage and checkingConnectionMessage.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Read for guestCanOverride, which must not be null; fromJson adds its own null check after
     * each read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "guestCanOverride")

    /**
     * Shared by overrideAlertMessage and alertMessage, which may both be null.
     */
    private val nullableAlertMessageEntityAdapter: JsonAdapter<AlertMessageEntity?> =
            moshi.adapter(AlertMessageEntity::class.java, emptySet(), "overrideAlertMessage")

    /**
     * The parameterized type makes each list element decode as IBeaconEntity rather than as an
     * untyped value.
     */
    private val nullableListOfIBeaconEntityAdapter: JsonAdapter<List<IBeaconEntity>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, IBeaconEntity::class.java),
            emptySet(), "iBeacons")

    private val assetEntityAdapter: JsonAdapter<AssetEntity> = moshi.adapter(AssetEntity::class.java,
            emptySet(), "icon")

    /**
     * Used only for title, which is required; unlike nullableStringAdapter, fromJson checks its
     * result for null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun toString(): String = "GeneratedJsonAdapter(AccessEntity)"

    /**
     * Every local starts as null so that a missing key can be detected after the loop. A key
     * repeated in the same object overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): AccessEntity {
        reader.beginObject()
        var id: String? = null
        var guestCanOverride: Boolean? = null
        var requiredSsid: String? = null
        var locationId: String? = null
        var overrideAlertMessage: AlertMessageEntity? = null
        var iBeacons: List<IBeaconEntity>? = null
        var icon: AssetEntity? = null
        var alertMessage: AlertMessageEntity? = null
        var title: String? = null
        var url: String? = null
        var healthCheckErrorMessage: String? = null
        var checkingConnectionMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> {
                    guestCanOverride = booleanAdapter.fromJson(reader)
                    // A key present with a JSON null fails here with unexpectedNull. A key that
                    // never appears fails later with missingProperty.
                    if (guestCanOverride == null) {
                        throw Util.unexpectedNull("guestCanOverride", "guestCanOverride", reader)
                    }
                }
                2 -> requiredSsid = nullableStringAdapter.fromJson(reader)
                3 -> locationId = nullableStringAdapter.fromJson(reader)
                4 -> overrideAlertMessage = nullableAlertMessageEntityAdapter.fromJson(reader)
                5 -> iBeacons = nullableListOfIBeaconEntityAdapter.fromJson(reader)
                6 -> {
                    icon = assetEntityAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                }
                7 -> alertMessage = nullableAlertMessageEntityAdapter.fromJson(reader)
                8 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                9 -> url = nullableStringAdapter.fromJson(reader)
                10 -> healthCheckErrorMessage = nullableStringAdapter.fromJson(reader)
                11 -> checkingConnectionMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the next hasNext and selectName start at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked only here. For example, {"icon":{…},"title":"x"} fails
        // on guestCanOverride because that key never appeared.
        return AccessEntity(
                id = id,
                guestCanOverride = guestCanOverride ?: throw Util.missingProperty("guestCanOverride",
                        "guestCanOverride", reader),
                requiredSsid = requiredSsid,
                locationId = locationId,
                overrideAlertMessage = overrideAlertMessage,
                iBeacons = iBeacons,
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                alertMessage = alertMessage,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                url = url,
                healthCheckErrorMessage = healthCheckErrorMessage,
                checkingConnectionMessage = checkingConnectionMessage
        )
    }

    /**
     * A null entity is rejected rather than written; callers must wrap the adapter with nullSafe
     * to allow null. Each key is written in the same order as options, using the same delegate
     * that reads it back.
     */
    override fun toJson(writer: JsonWriter, entity: AccessEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, entity.id)
        writer.name("guestCanOverride")
        booleanAdapter.toJson(writer, entity.guestCanOverride)
        writer.name("requiredSsid")
        nullableStringAdapter.toJson(writer, entity.requiredSsid)
        writer.name("locationId")
        nullableStringAdapter.toJson(writer, entity.locationId)
        writer.name("overrideAlertMessage")
        nullableAlertMessageEntityAdapter.toJson(writer, entity.overrideAlertMessage)
        writer.name("iBeacons")
        nullableListOfIBeaconEntityAdapter.toJson(writer, entity.iBeacons)
        writer.name("icon")
        assetEntityAdapter.toJson(writer, entity.icon)
        writer.name("alertMessage")
        nullableAlertMessageEntityAdapter.toJson(writer, entity.alertMessage)
        writer.name("title")
        stringAdapter.toJson(writer, entity.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, entity.url)
        writer.name("healthCheckErrorMessage")
        nullableStringAdapter.toJson(writer, entity.healthCheckErrorMessage)
        writer.name("checkingConnectionMessage")
        nullableStringAdapter.toJson(writer, entity.checkingConnectionMessage)
        writer.endObject()
    }
}
