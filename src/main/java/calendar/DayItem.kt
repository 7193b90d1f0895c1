/*
 * Calendar entry pairing a day's display string with its Date.
 */
package calendar

import java.util.Date

data class DayItem(val day: String, val date: Date) : DateItem()
