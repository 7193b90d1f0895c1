package activities.presentation

/**
 * Holds a time value with a color string and name, compared by value across all three.
 */
data class TimeColor(val time: Long, val color: String, val name: String)
