/*
 * Moshi adapter that reads a Long from a quoted string or a numeric token; any other token throws
 * JsonDataException.
 */
package com.evtetec.platform.mapper.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NUMBER
import com.squareup.moshi.JsonReader.Token.STRING

class LongAdapter {

    @FromJson
    fun fromJson(reader: JsonReader) = when(reader.peek()) {
        // toLong does not trim, so " 5" throws NumberFormatException, and so does "5.0".
        STRING -> reader.nextString().toLong()
        NUMBER -> reader.nextLong()
        else -> throw JsonDataException("Unexpected field to convert long")
    }
}
