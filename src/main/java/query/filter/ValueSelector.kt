/*
 * Singleton function that returns b() of the given k_2.
 */
package query.filter

import l8.k_2

internal object ValueSelector : (k_2) -> Any? {
    override fun invoke(it: k_2): Any? = it.b()
}
