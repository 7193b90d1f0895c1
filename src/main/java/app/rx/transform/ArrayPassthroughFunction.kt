package app.rx.transform

/** Returns the given array unchanged. */
internal object ArrayPassthroughFunction : io.reactivex.functions.Function<Any, Any> {
    /**
     * Any non-array item throws ClassCastException instead of passing through.
     */
    override fun apply(item: Any): Any = item as Array<*>
}
