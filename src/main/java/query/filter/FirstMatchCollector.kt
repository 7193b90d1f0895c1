/*
 * DFS handler that stores in the shared ObjectRef the first descriptor, in post-order, that
 * satisfies predicate, and then stops the search.
 */
package query.filter

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

/**
 * Keeps the first visited node that satisfies [predicate].
 */
internal class FirstMatchCollector(
    private val match: Ref.ObjectRef<CallableMemberDescriptor>,
    private val predicate: (CallableMemberDescriptor) -> Boolean
) :
    DFS.AbstractNodeHandler<CallableMemberDescriptor, CallableMemberDescriptor?>() {
    override fun result(): CallableMemberDescriptor? = match.element

    /**
     * Testing after the children lets a matching descendant win over its ancestor, and the null
     * check keeps the first match.
     */
    override fun afterChildren(current: CallableMemberDescriptor) = if (match.element == null && predicate.invoke(current)) {
        match.element = current
        Unit
    } else {
    }

    /**
     * Once a match exists, returning false skips every remaining subtree.
     */
    override fun beforeChildren(current: CallableMemberDescriptor): Boolean {
        return match.element == null
    }
}
