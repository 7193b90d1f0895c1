/*
 * Builds SimpleDateFormat instances for service date patterns using the injected locale, and reads
 * the current time. Each getter returns a new formatter, so callers never share one instance.
 * createFormatter applies the device time zone, and only the UTC date-time formatter switches it
 * to UTC.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class DeviceTime @Inject constructor(
        private val locale: Locale,
        private val deviceTimeZone: TimeZone) {

    fun createFormatter(pattern: String) = SimpleDateFormat(pattern, locale).apply {
        timeZone = deviceTimeZone
    }

    /**
     * The 'Z' is literal text, so the time is rendered in UTC instead of the deviceTimeZone
     * set by createFormatter.
     */
    val serviceDateTimeUTCFormatter: SimpleDateFormat
        get() {
            return createFormatter(SERVICE_DATE_TIME_UTC).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        }

    val serviceYearDayMonthFormatter: SimpleDateFormat
        get() {
            return createFormatter(SERVICE_YEAR_DAY_MONTH)
        }

    val serviceDayInWeekDateTimeUTCFormatter : SimpleDateFormat
        get() {
            // Here Z is the pattern letter rather than literal text, so the output carries the
            // device zone's offset, such as "-0500".
            return createFormatter(SERVICE_DAY_IN_WEEK_DATE_TIME_UTC)
        }

    val time: Date
        get() {
            // The Date is the current instant; the zone only affects Calendar fields and does not
            // change this value.
            return Calendar.getInstance(deviceTimeZone).time
        }
    companion object {

        @JvmStatic
        private val SERVICE_DATE_TIME_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'"

        @JvmStatic
        private val SERVICE_YEAR_DAY_MONTH = "yyyy-MM-dd"

        @JvmStatic
        private val SERVICE_DAY_IN_WEEK_DATE_TIME_UTC = "EEE, dd MMM yyyy HH:mm:ss Z"
    }
}
