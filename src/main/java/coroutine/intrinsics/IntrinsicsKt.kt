@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Returns an unintercepted Continuation<Unit> that invokes this function with [receiver]
 * and resumes [completion] with its result.
 */
fun <R, T> ((R, Continuation<T>) -> Any?).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Suspend lambdas compiled as a BaseContinuationImpl build their own coroutine through create,
    // so no wrapper is needed.
    if (this is BaseContinuationImpl) {
        return create(receiver, completion)
    }
    // The wrapper is picked by the completion's context, which the new coroutine takes on as its
    // own.
    val context = completion.context
    // An empty context only needs a restricted continuation
    return if (context === EmptyCoroutineContext) {
        @Suppress("UNCHECKED_CAST")
        ReceiverCoroutine(completion as Continuation<Any?>, this as Function2<Any?, Continuation<Any?>, Any?>, receiver)
    } else {
        // Any non-empty context needs the full ContinuationImpl so the context and its interceptor
        // are kept.
        @Suppress("UNCHECKED_CAST")
        ContextReceiverCoroutine(completion as Continuation<Any?>, context, this as Function2<Any?, Continuation<Any?>, Any?>, receiver)
    }
}

/**
 * Returns the intercepted form of this continuation when it is a [ContinuationImpl],
 * otherwise this continuation itself.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T>
    = (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this
