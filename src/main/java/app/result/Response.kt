/*
 * Holds an optional value, a success flag and optional error details.
 */
package app.result

data class Response<out T : Any?, out E : Any?>(
    val value: T? = null,
    val success: Boolean = true,
    val errorInformation: E? = null

)
