package app.result

/**
 * The result of one database read: the value, whether the read succeeded, and the error it
 * failed with. success defaults to true and is not derived from value or errorInformation.
 */
data class Response2<out T : Any?>(
    val value: T? = null,
    val success: Boolean = true,
    val errorInformation: Any? = null
) {
    val resultValue: T? get() = value

    val successFlag: Boolean get() = success

    val isSuccess: Boolean get() = success
}
