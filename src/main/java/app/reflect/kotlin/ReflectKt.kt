package app.reflect.kotlin

import G8.e_2
import I8.f_2
import I8.h_2
import W8.v_2
import f8.T_2
import f8.q_2
import kotlin.reflect.KFunction

// Rebuilds a function descriptor for a lambda from its @Metadata and wraps it as a KFunction.
fun <R> kotlin.Function<R>.reflect(): KFunction<R>? {
    // Returns null when there is no Metadata, d1 is empty, or no descriptor is built.
    javaClass.getAnnotation(Metadata::class.java)?.run {
        d1.takeIf(Array<String>::isNotEmpty)?.let {  stringArray ->
            h_2.h(stringArray, d2).let { (nameResolver, proto) ->
                f_2(mv, xi and 8 != 0).let { metadataVersion ->
                    T_2.f(
                        this@reflect.javaClass, proto, nameResolver, e_2(proto.W()),
                        metadataVersion, v_2::loadFunction
                    )?.run {
                        // The cast is unchecked; R is not verified at runtime.
                        return q_2(f8.b_2.c, this) as KFunction<R>
                    }
                }
            }
        }
    }

    return null
}
