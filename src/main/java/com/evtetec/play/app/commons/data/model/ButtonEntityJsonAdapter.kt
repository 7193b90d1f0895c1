/*
 * Converts a ButtonEntity to and from a JSON object keyed id, states, entrypoint and analytics.
 * fromJson reads keys in any order into local variables and skips names it does not know. After
 * the object closes it requires id and states and builds the entity. toJson writes the four keys
 * in a fixed order. The nested states, entrypoint and analytics values go through their own
 * adapters, which are obtained from Moshi at construction.
 */
package com.evtetec.play.app.commons.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonEntity>() {
    /**
     * Index order matters: selectName returns 0 for id, 1 for states, 2 for entrypoint, 3 for
     * analytics and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "states",
        "entrypoint", "analytics")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val buttonStatesEntityAdapter: JsonAdapter<ButtonStatesEntity> =
        moshi.adapter<ButtonStatesEntity>(ButtonStatesEntity::class.java, emptySet(), "states")

    private val nullableEntryPointEntityAdapter: JsonAdapter<EntryPointEntity?> =
        moshi.adapter<EntryPointEntity?>(EntryPointEntity::class.java, emptySet(), "entrypoint")

    private val nullableButtonAnalyticsEntityAdapter: JsonAdapter<ButtonAnalyticsEntity?> =
        moshi.adapter<ButtonAnalyticsEntity?>(ButtonAnalyticsEntity::class.java, emptySet(),
            "analytics")

    override fun toString(): String = "GeneratedJsonAdapter(ButtonEntity)"

    override fun fromJson(reader: JsonReader): ButtonEntity {
        var id: String? = null
        var states: ButtonStatesEntity? = null
        var entrypoint: EntryPointEntity? = null
        var analytics: ButtonAnalyticsEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name is dropped together with its whole value, including nested objects
            // or arrays, so extra keys do not stop parsing. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                // An explicit null for id or states throws at once. A null for entrypoint or
                // analytics simply leaves the field null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> states = buttonStatesEntityAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("states", "states", reader)
                2 -> entrypoint = nullableEntryPointEntityAdapter.fromJson(reader)
                3 -> analytics = nullableButtonAnalyticsEntityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here. For example, {"id":"b1","entrypoint":null} reads
        // entrypoint as null but then throws because states never appeared.
        return ButtonEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            states = states ?: throw Util.missingProperty("states", "states", reader),
            entrypoint = entrypoint,
            analytics = analytics
        )
    }

    override fun toJson(writer: JsonWriter, value_: ButtonEntity?) {
        // A null button throws instead of being written; callers that need nullable output wrap
        // the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("states")
        buttonStatesEntityAdapter.toJson(writer, value_.states)
        writer.name("entrypoint")
        nullableEntryPointEntityAdapter.toJson(writer, value_.entrypoint)
        writer.name("analytics")
        nullableButtonAnalyticsEntityAdapter.toJson(writer, value_.analytics)
        writer.endObject()
    }
}
