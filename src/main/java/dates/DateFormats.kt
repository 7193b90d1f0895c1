package dates

import java.text.SimpleDateFormat
import java.util.Locale

/** The time of an entry or exit with its period, e.g. "3:05 PM". */
val entryExitDataDateFormatTimeAndPeriod = SimpleDateFormat("h:mm a", Locale.getDefault())
