package app.database.events

internal object BooleanAllCombiner : io.reactivex.functions.Function<Any, Any> {
    override fun apply(suppliers: Any): Any {
        // false as soon as one result equals false, true otherwise
        val firstFailure = (suppliers as Array<*>).firstOrNull { it == false }
        // An empty array gives true. Results that are not Boolean never count as failures.
        return (firstFailure as? Boolean) ?: true
    }
}
