@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Runs [block] with [receiver] on its first resumption, within the given [context].
 */
internal class ContextReceiverCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {

    /**
     * Set to 1 before block runs, so a resumption from inside block is handled as its result.
     */
    private var label = 0

    /**
     * Same states as ReceiverCoroutine: 0 starts block, 1 returns or rethrows its later result,
     * anything else is an extra resumption.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> {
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
