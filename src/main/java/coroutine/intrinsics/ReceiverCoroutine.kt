/*
 * Wraps a suspending function that takes a receiver in a restricted continuation. The first
 * resumption calls block with receiver, and the second passes on block's own result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class ReceiverCoroutine(
    completion: Continuation<Any?>,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion) {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
            // The label moves before block runs, so if block suspends, its later resumption lands
            // in branch 1.
            label = 1
            result.getOrThrow() // Throw the exception, if any
            block(receiver, this)
        }
        1 -> {
            label = 2
            result.getOrThrow() // Throw the exception, if any
        }
        else -> error("This coroutine had already completed")
    }
}
