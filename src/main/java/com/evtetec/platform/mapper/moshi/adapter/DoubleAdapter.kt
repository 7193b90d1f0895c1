/*
 * Moshi adapter that reads a Double from either a quoted string or a numeric token; any other
 * token, including null, throws JsonDataException.
 */
package com.evtetec.platform.mapper.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NUMBER
import com.squareup.moshi.JsonReader.Token.STRING

class DoubleAdapter {

    @FromJson
    fun fromJson(reader: JsonReader) = when(reader.peek()) {
        STRING -> reader.nextString().toDouble()
        NUMBER -> reader.nextDouble()
        else -> throw JsonDataException("Unexpected field to convert double")
    }
}
