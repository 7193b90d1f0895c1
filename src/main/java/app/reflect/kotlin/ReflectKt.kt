/*
 * Turns a lambda or function object into a KFunction by reading its class's Kotlin metadata and
 * deserializing it with kotlin-reflect internals. Those internals are not public, which is why the
 * invisible-member checks are suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect.kotlin

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.deserializeToDescriptor
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.KFunction

// Rebuilds a function descriptor for a lambda from its @Metadata and wraps it as a KFunction.
fun <R> kotlin.Function<R>.reflect(): KFunction<R>? {
    javaClass.getAnnotation(Metadata::class.java)?.run {
        // Only a non-empty data1 array can hold the serialized function. A class without metadata,
        // or with an empty data1, falls through to null.
        data1.takeIf(Array<String>::isNotEmpty)?.let {  stringArray ->
            JvmProtoBufUtil.readFunctionDataFrom(stringArray, data2).let { (nameResolver, proto) ->
                MetadataVersion(metadataVersion, extraInt and 8 != 0).let { metadataVersion ->
                    deserializeToDescriptor(
                        this@reflect.javaClass, proto, nameResolver, TypeTable(proto.typeTable),
                        metadataVersion, MemberDeserializer::loadFunction
                    )?.run {
                        // The descriptor is wrapped with EmptyContainerForLocal as its container
                        // and cast unchecked to the caller's return type R.
                        return KFunctionImpl(EmptyContainerForLocal, this) as KFunction<R>
                    }
                }
            }
        }
    }

    // Reached when the metadata annotation is missing, data1 is empty, or deserialization yields
    // no descriptor.
    return null
}
