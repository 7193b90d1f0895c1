package app.rx.transform

import app.result.Response2

/**
 * Extracts String values from each [Response2] in the array and joins them
 * with a space after every non-blank segment. Non-String values are replaced
 * with the empty string. The result is a [Response2] wrapping a
 * [kotlin.String].
 */
internal object ResponseStringJoiner : io.reactivex.functions.Function<Any, Any> {
    override fun apply(list: Any): Any {
        val responses = list as Array<*>
        val values = responses.map { entry ->
            ((entry as? Response2<*>)?.resultValue as? String) ?: ""
        }
        // Values "a", "", "b" give "a b " with a trailing space, and a blank segment is kept
        // without one.
        val result = values.joinToString(
            separator = "",
            transform = { concatenation ->
                if (concatenation.isNotBlank()) "$concatenation " else concatenation
            },
        )
        return Response2(result)
    }
}
