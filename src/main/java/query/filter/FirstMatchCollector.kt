package query.filter

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor as b_2
import kotlin.reflect.jvm.internal.impl.utils.DFS

/**
 * Keeps the first visited node that satisfies [predicate].
 */
internal class FirstMatchCollector(
    private val match: Ref.ObjectRef<b_2>,
    private val predicate: (b_2) -> Boolean
) :
    DFS.AbstractNodeHandler<b_2, b_2?>() {
    override fun result(): b_2? = match.element

    /**
     * Once a node is stored the predicate is no longer invoked, so later matches are ignored.
     */
    override fun afterChildren(current: b_2) = if (match.element == null && predicate.invoke(current)) {
        match.element = current
        Unit
    } else {
    }

    /**
     * True until a match is stored; nothing here clears the match.
     */
    override fun beforeChildren(current: b_2): Boolean {
        return match.element == null
    }
}
