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

    fun fromMap(value: Any?): T? = convert(value)

    fun map(value: Any?): T? = convert(value)

    fun decode(value: Any?): T? = convert(value)

    fun process(value: Any?): T? = convert(value)

    @Suppress("UNCHECKED_CAST")
    fun <R> create(value: Any?): R? = convert(value) as R?

    companion object {
        /** The converters are got through the companion under these names too. */
        val Builder get() = this
        val registry get() = this
        val instance get() = this
        val factory get() = this

        fun <T> forClass(clazz: Class<T>): Converter<T> = Converter(clazz)

        fun <T> of(clazz: Class<T>): Converter<T> = Converter(clazz)

        fun <T> create(clazz: Class<T>): Converter<T> = Converter(clazz)

        fun <T> forType(clazz: Class<T>): Converter<T> = Converter(clazz)

        fun <T> converterFor(clazz: Class<T>): Converter<T> = Converter(clazz)

        fun <T> getAdapter(clazz: Class<T>): Converter<T> = Converter(clazz)

        fun <T> map(value: Any?, clazz: Class<T>): T? = Converter(clazz).convert(value)

        fun <T> convertOrDefault(value: Any?, clazz: Class<T>, default: T): T = Converter(clazz).convert(value) ?: default
    }
}
