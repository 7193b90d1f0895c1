/*
 * Moshi adapter that reads a Float from a quoted string or a numeric token; any other token throws
 * JsonDataException.
 */
package com.evtetec.platform.mapper.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NUMBER
import com.squareup.moshi.JsonReader.Token.STRING

class FloatAdapter {

    @FromJson
    fun fromJson(reader: JsonReader) = when(reader.peek()) {
        STRING -> reader.nextString().toFloat()
        // The value is read as a double and then narrowed, so digits beyond float precision are
        // lost; 0.1 becomes the nearest float.
        NUMBER -> reader.nextDouble().toFloat()
        else -> throw JsonDataException("Unexpected field to convert float")
    }
}
