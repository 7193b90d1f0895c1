/*
 * Reads and writes LoginReminderEntity as a JSON object with Moshi. The constructor asks the given
 * Moshi for one delegate adapter per property type, and fromJson and toJson pass each property
 * through those delegates. fromJson matches each name against a fixed Options table, whose order
 * gives the when-branch indices. It keeps the values in nullable locals and builds the entity only
 * after the object closes, so properties may arrive in any order. toJson writes the seven names in
 * declaration order, each through the same delegate used to read it.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginReminderEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginReminderEntity>() {
    /**
     * The index of a name in this list is what selectName returns, so branches 0 to 6 below depend
     * on this exact order; reordering the names without renumbering the when would store values in
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "description",
        "icon", "signInButtonText", "dismissButtonText", "loginRequired")

    /**
     * One String delegate serves title, description, signInButtonText and dismissButtonText; the
     * last argument names the property for lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Obtained the same way as stringAdapter; the difference lies in the callers, which accept its
     * null result for subtitle instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subtitle")

    private val assetEntityAdapter: JsonAdapter<AssetEntity> =
        moshi.adapter(AssetEntity::class.java, emptySet(), "icon")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "loginRequired")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LoginReminderEntity").append(')')
    }

    /**
     * Each local starts null, meaning "not seen yet". A JSON null for a required property throws
     * unexpectedNull at once, while a required name that never appears throws missingProperty
     * after endObject. Example: {"title":"Hi"} alone fails on description, the first missing
     * required argument in the constructor call.
     */
    override fun fromJson(reader: JsonReader): LoginReminderEntity {
        var title: String? = null
        var subtitle: String? = null
        var description: String? = null
        var icon: AssetEntity? = null
        var signInButtonText: String? = null
        var dismissButtonText: String? = null
        var loginRequired: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("title", "title", reader)
                }
                // No null check here, so subtitle stays null whether the key is absent or holds
                // JSON null.
                1 -> subtitle = nullableStringAdapter.fromJson(reader)
                2 -> {
                    description = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("description", "description", reader)
                }
                3 -> {
                    icon = assetEntityAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("icon", "icon", reader)
                }
                4 -> {
                    signInButtonText = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("signInButtonText", "signInButtonText", reader)
                }
                5 -> {
                    dismissButtonText = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("dismissButtonText", "dismissButtonText", reader)
                }
                6 -> {
                    // A JSON null throws here instead of defaulting loginRequired to false.
                    loginRequired = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("loginRequired", "loginRequired", reader)
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is positioned after this object.
        reader.endObject()
        return LoginReminderEntity(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            description = description ?:
            throw Util.missingProperty("description", "description", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            signInButtonText = signInButtonText ?:
            throw Util.missingProperty("signInButtonText", "signInButtonText", reader),
            dismissButtonText = dismissButtonText ?:
            throw Util.missingProperty("dismissButtonText", "dismissButtonText", reader),
            loginRequired = loginRequired ?:
            throw Util.missingProperty("loginRequired", "loginRequired", reader)
        )
    }

    /**
     * A null entity is not written as JSON null; it throws, so nullable positions need the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: LoginReminderEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order follows these calls, not the Options table, though here the two match.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("icon")
        assetEntityAdapter.toJson(writer, value.icon)
        writer.name("signInButtonText")
        stringAdapter.toJson(writer, value.signInButtonText)
        writer.name("dismissButtonText")
        stringAdapter.toJson(writer, value.dismissButtonText)
        writer.name("loginRequired")
        booleanAdapter.toJson(writer, value.loginRequired)
        writer.endObject()
    }
}
