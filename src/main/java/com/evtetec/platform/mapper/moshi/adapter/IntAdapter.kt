/*
 * Moshi adapter that reads an Int from a quoted string or a numeric token; any other token,
 * including null, throws JsonDataException.
 */
package com.evtetec.platform.mapper.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NUMBER
import com.squareup.moshi.JsonReader.Token.STRING

class IntAdapter {

    @FromJson
    fun fromJson(reader: JsonReader) = when(reader.peek()) {
        // toInt does not accept "12.0", " 12" or values beyond Int range, and throws
        // NumberFormatException.
        STRING -> reader.nextString().toInt()
        NUMBER -> reader.nextInt()
        else -> throw JsonDataException("Unexpected field to convert boolean")
    }
}
