package app.rx.transform

/** Returns the given array unchanged. */
internal object ArrayIdentityFunction : io.reactivex.functions.Function<Any, Any> {
    /**
     * Throws ClassCastException when the item is not an array.
     */
    override fun apply(item: Any): Any = item as Array<*>
}
