package app.rx.transform

/** Returns the given array unchanged. */
internal object ArrayIdentityFunction : v7.j_2<Any, Any> {
    /**
     * Throws ClassCastException when the item is not an array.
     */
    override fun apply(item: Any): Any = item as Array<*>
}
