/*
 * Decides whether a moment falls inside an optional start and end window. The bounds are date
 * strings parsed with DateParser in Clock's time zone.
 */
package com.evtetec.play.api.database.achievement.model

import app.util2.Clock
import app.util2.DateParser
import java.util.Date

data class DateConstraints(
    private val startDate: String? = null,
    private val endDate: String? = null
) {
    fun isConstrained(date: Date = Date()): Boolean {
        return checkDates(startDate, endDate, date)
    }

    private fun checkDates(
        startDate: String?,
        endDate: String?,
        currentDate: Date
    ): Boolean {
        // Parsing runs again on each call, from the properties. The parameters are only checked
        // for presence below.
        val startDateMillis = this.startDate?.let { DateParser.parse(it, Clock.timeZone()) }
        val endDateMillis = this.endDate?.let { DateParser.parse(it, Clock.timeZone()) }
        val isStartKeyPresent = startDate != null
        val isEndKeyPresent = endDate != null
        // A date that is given but cannot be parsed never matches
        if ((startDateMillis == null && isStartKeyPresent) || (endDateMillis == null && isEndKeyPresent)) {
            return false
        }
        // Bounds are exclusive. With only a start, a current date equal to it gives false. With
        // both bounds, a start that is not before the end gives false for every date.
        return when {
            startDateMillis == null && endDateMillis == null -> true
            startDateMillis == null -> endDateMillis?.after(currentDate) == true
            endDateMillis == null -> startDateMillis.before(currentDate)
            else -> startDateMillis.before(endDateMillis) && startDateMillis.before(currentDate) &&
                endDateMillis.after(currentDate)
        }
    }
}
