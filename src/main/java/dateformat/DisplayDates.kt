package dateformat

import app.util2.Clock
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The date as shown to the user ("Jan 5, 2024"), in the clock's time zone.
 */
fun String.Companion.getDisplayString(date: Date, clock: Clock): String =
    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).apply { timeZone = clock.timeZone() }.format(date)
