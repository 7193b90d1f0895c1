/*
 * Gson serializer and deserializer that turns a Date into a JSON string and back, in the fixed
 * pattern yyyy-MM-dd'T'HH:mm:ss'Z', always in UTC. Both directions share a single
 * SimpleDateFormat, which is not thread-safe, so each method is synchronized on the adapter.
 */
package com.evtetec.play.commons.gson.adapter

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

/**
 * Serializes and parses dates as strings in UTC.
 */
class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    private val format: SimpleDateFormat

    init {
        // The Z is a quoted literal rather than a zone pattern, so an instant at 14:05:09 UTC is
        // written with time part T14:05:09Z, and input with a numeric offset instead of Z fails to
        // parse.
        format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        // The formatter is fixed to UTC so that the output and the parsed instant do not depend on
        // the device's zone.
        format.timeZone = TimeZone.getTimeZone("UTC")
    }

    @Synchronized
    override fun serialize(date: Date, type: Type?, jsonSerializationContext: JsonSerializationContext): JsonElement {
        return JsonPrimitive(format.format(date))
    }

    @Synchronized
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date? {
        try {
            return format.parse(jsonElement.asString)
        } catch (exception: ParseException) {
            throw JsonParseException(exception)
        }
    }
}
