/*
 * Title, optional date entries and index, plus the selected date.
 */
package calendar

import java.util.Date

data class DateSelector(
    val title: String,
    val activityDates: List<DateItem>?,
    val selectedDayItemIndex: Int?,
    val selectedDate: Date
)
