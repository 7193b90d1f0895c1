/*
 * Turns a date into a localized today or tomorrow label, using the injected Time for the current
 * day, and falls back to an empty string or, in the formatter overload, to a formatted date.
 */
package com.evtetec.wdpro.support.util;

import android.content.Context;

import com.evtetec.wdpro.commons.Time;
import com.evtetec.wdpro.support.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtility {

    public static String getTodayOrTomorrowDate(Date lastSync, Context context, Time time) {
        if (time.isToday(lastSync.getTime())) {
            return context.getString(R.string.today_text);
        }

        // Tomorrow is the Time's current calendar moved one day forward and then compared by day.
        Calendar tomorrow = time.getCalendar();
        tomorrow.add(Calendar.DATE, 1);

        if (time.isSameDay(lastSync, tomorrow.getTime())) {
            return context.getString(R.string.tomorrow_text);
        }

        return "";
    }

    public static String getTodayOrTomorrowDate(Date lastSync, SimpleDateFormat formatter, Context context, Time time) {

        String todayOrTomorrow = getTodayOrTomorrowDate(lastSync, context, time);

        // An empty result means neither label applied; a date two days ahead, for example, is
        // formatted instead.
        if ("".equals(todayOrTomorrow)) {
            return formatter.format(lastSync);
        }

        return todayOrTomorrow;
    }

}
