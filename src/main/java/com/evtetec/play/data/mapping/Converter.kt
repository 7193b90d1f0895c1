package com.evtetec.play.data.mapping

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper

/**
 * Maps plain database values (maps, lists, primitives) to one model class, the way the database
 * maps snapshots. A value that can't be mapped gives null, so callers can skip it.
 */
class Converter<T>(private val clazz: Class<T>) {

    fun convert(value: Any?): T? = try {
        CustomClassMapper.convertToCustomClass(value, clazz)
    } catch (e: RuntimeException) {
        null
    }

    companion object {
        fun <T> forClass(clazz: Class<T>): Converter<T> = Converter(clazz)

        fun <T> map(value: Any?, clazz: Class<T>): T? = Converter(clazz).convert(value)

        fun <T> convertOrDefault(value: Any?, clazz: Class<T>, default: T): T = Converter(clazz).convert(value) ?: default
    }
}
