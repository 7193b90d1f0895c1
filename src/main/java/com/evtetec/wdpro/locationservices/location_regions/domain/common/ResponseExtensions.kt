package com.evtetec.wdpro.locationservices.location_regions.domain.common

import com.evtetec.wdpro.httpclient.Response
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import java.text.ParseException
import java.util.Date

private const val DATE_HEADER = "Date"

fun Response<*>.isSuccessful(): Boolean = statusCode in 200..299

/**
 * Null for a 2xx response, else the status the server answered with.
 */
fun Response<*>.getErrorMessage(): String? = if (isSuccessful()) null else "HTTP status $statusCode"

/**
 * The server's Date header of a 2xx response, read with the service date format; deviceDateTime
 * when the response is not 2xx or the header is missing or unreadable.
 */
fun Response<*>.get2xxServerDateTime(deviceTime: DeviceTime, deviceDateTime: Date): Date {
    val header = headers?.get(DATE_HEADER)?.firstOrNull()
    if (!isSuccessful() || header == null) {
        return deviceDateTime
    }
    return try {
        deviceTime.serviceDayInWeekDateTimeUTCFormatter.parse(header) ?: deviceDateTime
    } catch (e: ParseException) {
        deviceDateTime
    }
}
