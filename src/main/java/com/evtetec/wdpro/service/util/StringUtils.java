package com.evtetec.wdpro.service.util;

import com.evtetec.wdpro.dlog.DLog;

import com.google.common.base.Strings;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class StringUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String GREAT_BRITAIN_CODE = "GB";
    public static final String UNITED_KINGDOM_CODE = "UK";

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()) {
            public static final long serialVersionUID = 1L;

            @Override
            public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
                StringBuffer retVal = super.format(date, toAppendTo, pos);
                // The pattern ends in Z, so the last four characters are the offset digits. A
                // colon is inserted before the last two: "-0500" becomes "-05:00".
                return retVal.insert(retVal.length() - 2, ':');
            }
        };
        // Java maps "EST" to a fixed -05:00 offset with no daylight shift.
        sdf.setTimeZone(TimeZone.getTimeZone("EST"));
        return sdf.format(date);
    }

    /**
     * Construct a form of calendar from String
     * 
     * @param strDate
     *            - String dateString
     * @return Calendar
     */
    public static Calendar getCalendarFromStringDate(String strDate) {
        Calendar calendarDate = null;
        // Empty or unparseable input returns null.
        if (!Strings.isNullOrEmpty(strDate)) {
            // Create a Calendar object with the Date value
            Calendar birthCalendar = Calendar.getInstance();

            try {
                // Create a SimpleDateFormat and parse the String into the defined format
                final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
                final Date date = dateFormat.parse(strDate);

                // Set the time of the birthCalendar to that of the parsed date
                birthCalendar.setTimeInMillis(date.getTime());
                calendarDate = birthCalendar;
            } catch (ParseException e) {
                // an unparseable date yields null
            }
        }

        return calendarDate;
    }

    public static Date parseDate(String strDate) {
        DateFormat formatter;
        Date date = null;
        // The trailing Z is literal text, so the formatter is set to read the time as UTC.
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Returns null when parsing fails. A null strDate is not caught here.
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            DLog.e(" parse failure in getRegistrationDate", e);
        }
        return date;
    }
}
