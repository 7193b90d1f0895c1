@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reflect.kotlin

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable as e_2
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion as f_2
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil as h_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer as v_2
import kotlin.reflect.jvm.internal.deserializeToDescriptor
import kotlin.reflect.jvm.internal.KFunctionImpl as q_2
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.KFunction

// Rebuilds a function descriptor for a lambda from its @Metadata and wraps it as a KFunction.
fun <R> kotlin.Function<R>.reflect(): KFunction<R>? {
    // Returns null when there is no Metadata, d1 is empty, or no descriptor is built.
    javaClass.getAnnotation(Metadata::class.java)?.run {
        data1.takeIf(Array<String>::isNotEmpty)?.let {  stringArray ->
            h_2.readFunctionDataFrom(stringArray, data2).let { (nameResolver, proto) ->
                f_2(metadataVersion, extraInt and 8 != 0).let { metadataVersion ->
                    deserializeToDescriptor(
                        this@reflect.javaClass, proto, nameResolver, e_2(proto.typeTable),
                        metadataVersion, v_2::loadFunction
                    )?.run {
                        // The cast is unchecked; R is not verified at runtime.
                        return q_2(EmptyContainerForLocal, this) as KFunction<R>
                    }
                }
            }
        }
    }

    return null
}
