package app.rx.transform

import app.result.Response2

/**
 * Replaces each element of the array by the value of its [Response2], or by an
 * empty string where the element is not a [Response2] or has no value, and wraps
 * the resulting array in a [Response2].
 */
internal object ResponseValueExtractor : io.reactivex.functions.Function<Any, Any> {
    override fun apply(list: Any): Any {
        val responses = list as Array<*>
        // Output keeps input length and order, and an empty input gives an empty wrapped array.
        val values = responses.map { entry ->
            (entry as? Response2<*>)?.resultValue ?: ""
        }
        return Response2(values.toTypedArray())
    }
}
