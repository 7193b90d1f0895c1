/*
 * Moshi adapter that turns a string, boolean or number JSON token into a Kotlin Boolean; any other
 * token, including null, throws JsonDataException.
 */
package com.evtetec.platform.mapper.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.BOOLEAN
import com.squareup.moshi.JsonReader.Token.NUMBER
import com.squareup.moshi.JsonReader.Token.STRING

class BooleanAdapter {

    // Accepts real booleans, the strings "1"/"true" (any case) and the number 1 as true
    @FromJson
    fun fromJson(reader: JsonReader) = when(reader.peek()) {
        // Other strings, such as "0" or "yes", give false rather than an error.
        STRING -> reader.nextString().let { it == "1" || it.equals("true", ignoreCase = true) }
        BOOLEAN -> reader.nextBoolean()
        // Any integer other than 1 gives false, for example 0 or 2.
        NUMBER -> reader.nextInt() == 1
        else -> throw JsonDataException("Unexpected field to convert boolean")
    }
}
