package dates

import app.util2.Clock
import app.util2.DateParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time of an entry or exit with its period, e.g. "3:05 PM". */
val entryExitDataDateFormatTimeAndPeriod = SimpleDateFormat("h:mm a", Locale.getDefault())

/** A day as the trivia progress keys its daily scores, e.g. "2024-05-01" (local time). */
fun String.Companion.format(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

/** A stored date string (see DateParser.parse), read in the clock's time zone. */
fun parseDate(value: String): Date? = DateParser.parse(value, Clock.timeZone())
