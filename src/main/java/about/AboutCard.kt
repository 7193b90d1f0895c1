package about

/**
 * One piece of a text put together from parts: [value] is a localization key when [localize] is
 * true (filled with its own [placeholders]), else it is shown as it is (e.g. ", " or a number).
 */
data class AboutCard @JvmOverloads constructor(
    val value: Any?,
    val localize: Boolean = true,
    val placeholders: ArrayList<AboutCard>? = null
)
