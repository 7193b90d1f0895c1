/*
 * Date and time helpers built around one time zone and locale, both fixed at construction. Each
 * formatter getter hands a fixed pattern to createFormatter, which builds a new SimpleDateFormat
 * bound to that locale and zone. Most calendar work goes through getCalendar in the same zone. Day
 * arithmetic, same-day tests, trimming to midnight and rounding all read and set Calendar fields,
 * while the static helpers convert unit counts to milliseconds, find week bounds or reformat
 * strings without using instance state.
 */
package com.evtetec.wdpro.commons;

import com.google.common.base.Function;
import com.google.common.base.Predicates;

import com.google.common.collect.FluentIterable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;


public class Time {

    /**
     * Patterns use SimpleDateFormat syntax; month and weekday names come out in the instance
     * locale when built through createFormatter.
     */
    private static final String LAST_UPDATED_FORMAT_DATE= "MMM d";

    private static final String DISPLAY_DATE_PATTERN = "EEEE, MMM d";
    private static final String MED_DATE_FORMAT = "EEEE, MMMM d";
    private static final String MONTH_DAY = "MMMM d";

    private static final String DISPLAY_SHORT_DATE_PATTERN = "EEE MMM dd";
    private static final String SHORT_DATE_PATTERN = "MMM dd";
    /**
     * The Z is a quoted literal, so the formatter writes the letter as-is and renders the clock in
     * the instance zone rather than converting to UTC.
     */
    private static final String SF_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String FULL_LONG_TIME_ZULU_FORMAT = "EEE, d MMM yyyy z";
    private static final String TICKET_DISPLAY_TARGET_FORMAT = "MMM dd, yyyy";

    private static final String LONG_DAY = "EEE,";
    private static final String LONG_DATE_FORMAT = "EEE, MMM d, yyyy";
    private static final String LONG_DATE_TIME_FORMAT = "MM/dd/yyyy HH:mm:ss";

    private static final String FULL_LONG_TIME_FORMAT = "EEEE, MMMM dd, yyyy";
    private static final String FULL_LONG_DATE_TIME_FORMAT = "EEEE, MMMM dd, yyyy h:mm:aa";
    private static final String MONTH_DAY_YEAR = "MMMM d, yyyy";
    private static final String SERVICE_YEAR_DAY_MONTH = "yyyy-MM-dd";
    private static final String RESERVATION_DINING_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SERVICE_TIME = "HH:mm:ss";
    private static final String SHORT_TIME = "h:mm a";
    private static final String SHORT_TIME_2_HOUR_DIGIT = "hh:mm a";
    private static final String DEFAULT_TIME_FORMAT = "hh:mm aaa";

    public static final long NO_EXPIRE = 0;

    private final TimeZone timezone;

    private final Locale locale;

    /**
     * Reads the JVM default zone and locale once, at construction.
     */
    public Time() {
        this.timezone = TimeZone.getDefault();
        this.locale = Locale.getDefault();
    }

    /**
     * Clones the input so the caller's calendar is untouched, then moves to the first day of its
     * week, which depends on that calendar's own first-day-of-week setting; the time of day is
     * kept.
     */
    public static Calendar getFirstDayOfWeek(Calendar cal) {
        Calendar trimedCalendar = (Calendar) cal.clone();
        trimedCalendar.set(Calendar.DAY_OF_WEEK, trimedCalendar.getFirstDayOfWeek());
        return trimedCalendar;
    }

    /**
     * Ignores the instance and uses GMT with the JVM default locale, so a date near midnight can
     * print as a different day than getServiceDateFormatter gives.
     */
    public static SimpleDateFormat getGMTServiceDateFormatter() {
        SimpleDateFormat formatter = new SimpleDateFormat(SERVICE_YEAR_DAY_MONTH, Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter;
    }

    /**
     * Six days after the week start is the last day of that week, e.g. a Sunday start gives
     * Saturday; the time of day carries over.
     */
    public static Calendar getLastDayOfWeek(Calendar cal) {
        Calendar calendar = getFirstDayOfWeek(cal);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar;
    }

    public static Date getNow() {
        return new Date();
    }

    public Time(TimeZone timezone) {
        this.timezone = timezone;
        this.locale = Locale.getDefault();
    }

    public Time(Locale locale) {
        this.timezone = TimeZone.getDefault();
        this.locale = locale;
    }

    public Time(TimeZone timezone, Locale locale) {
        this.timezone = timezone;
        this.locale = locale;
    }

    /**
     * field is a Calendar field constant and value may be negative; Calendar.add carries into
     * larger fields, so adding 1 to DAY_OF_MONTH on Jan 31 gives Feb 1. A null date throws
     * NullPointerException.
     */
    public Date addToDate(Date currentDate, int field, int value) {
        Objects.requireNonNull(currentDate);

        Calendar calendar = getCalendar();
        calendar.setTime(currentDate);
        calendar.add(field, value);
        return calendar.getTime();
    }

    /**
     * A new SimpleDateFormat per call, so callers never share one formatter's mutable state; an
     * invalid pattern throws IllegalArgumentException from the constructor.
     */
    public SimpleDateFormat createFormatter(String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        formatter.setTimeZone(timezone);
        return formatter;
    }

    /**
     * Counts calendar-day boundaries crossed in the instance zone, not 24-hour spans; the result
     * is negative when the end precedes the start and 0 when they are equal.
     */
    public int daysBetween(Date startDate, Date endDtate) {
        Calendar cal1 = getCalendar();
        Calendar cal2 = getCalendar();
        cal1.setTime(startDate);
        cal2.setTime(endDtate);
        return daysBetween(cal1, cal2);
    }

    public String formatDate(Date date, String pattern) {
        return createFormatter(pattern).format(date);
    }

    public Calendar getCalendar() {
        return Calendar.getInstance(timezone);
    }

    public Date getDate(long time) {
        Calendar calendar = Calendar.getInstance(timezone);
        calendar.setTimeInMillis(time);
        return calendar.getTime();
    }

    /**
     * Null gives 0; otherwise the Calendar values 1 for Sunday through 7 for Saturday.
     */
    public int getDayOfTheWeek(Date date) {
        if (date != null) {
            Calendar cal = getCalendar();
            cal.setTime(date);
            return cal.get(Calendar.DAY_OF_WEEK);
        } else {
            return 0;
        }
    }

    public SimpleDateFormat getDefaultFormatter() {
        return getFullDateFormatter();
    }

    public SimpleDateFormat getDefaultTimeFormatter() {
        return createFormatter(DEFAULT_TIME_FORMAT);
    }

    public SimpleDateFormat getDiningReservationTimeFormatter() {
        return createFormatter(RESERVATION_DINING_TIME_FORMAT);
    }

    public SimpleDateFormat getDisplayDateFormatter() {
        return createFormatter(DISPLAY_DATE_PATTERN);
    }

    public SimpleDateFormat getDisplayShortDateFormatter() {
        return createFormatter(DISPLAY_SHORT_DATE_PATTERN);
    }

    public SimpleDateFormat getFullDateFormatter() {
        return createFormatter(MONTH_DAY_YEAR);
    }

    public SimpleDateFormat getFullLongDateTimeFormatter() {
        return createFormatter(FULL_LONG_DATE_TIME_FORMAT);
    }

    public SimpleDateFormat getFullLongTimeFormatter() {
        return createFormatter(FULL_LONG_TIME_FORMAT);
    }

    public SimpleDateFormat getFullLongTimeWithTimezoneFormatter() {
        return createFormatter(FULL_LONG_TIME_ZULU_FORMAT);
    }

    public SimpleDateFormat getLastUpdatedDateFormatter() {
        return createFormatter(LAST_UPDATED_FORMAT_DATE);
    }

    public Locale getLocale() {
        return locale;
    }

    public SimpleDateFormat getLongDateTimeFormatter() {
        return createFormatter(LONG_DATE_TIME_FORMAT);
    }

    public SimpleDateFormat getLongDayFormatter() {
        return createFormatter(LONG_DAY);
    }

    public SimpleDateFormat getLongTimeFormatter() {
        return createFormatter(LONG_DATE_FORMAT);
    }

    public SimpleDateFormat getMedDateFormatter() {
        return createFormatter(MED_DATE_FORMAT);
    }

    /**
     * Uses a calendar in the JVM default zone; hour times 60 plus minute, e.g. 13:45 gives 825, so
     * the range is 0 to 1439.
     */
    public int getMinuteOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY) * MINUTES_HOUR + calendar.get(Calendar.MINUTE);
    }

    public Date getNowTrimed() {
        return getNowTrimedCalendar().getTime();
    }

    /**
     * Midnight today in the instance zone; all four time fields are cleared so no seconds or
     * millis of the current instant remain.
     */
    public Calendar getNowTrimedCalendar() {
        Calendar cal = Calendar.getInstance(timezone);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * A null list gives 0. Null entries are dropped before keys are built, and the anonymous
     * function reuses one calendar, setting it anew from each date before reading it; the set then
     * removes duplicate keys.
     */
    public int getNumberOfDifferentDays(List<Date> dates) {
        if (dates == null) {
            return 0;
        }

        final Calendar calendar = getCalendar();
        return FluentIterable.from(dates).filter(Predicates.notNull()).transform(new Function<Date, String>() {
            @Override
            public String apply (Date date) {
                calendar.setTime(date);
                // Day of year alone repeats across years, so the year is part of the key.
                return "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.DAY_OF_YEAR);
            }
        }).toSet().size();
    }

    public SimpleDateFormat getServiceDateFormatter() {
        return createFormatter(SERVICE_YEAR_DAY_MONTH);
    }

    public SimpleDateFormat getServiceTimeFormatter() {
        return createFormatter(SERVICE_TIME);
    }

    public String getShortDate(Date date) {
        return createFormatter(SHORT_DATE_PATTERN).format(date);
    }

    public SimpleDateFormat getShortDateFormatter() {
        return createFormatter(MONTH_DAY);
    }

    public SimpleDateFormat getShortTimeFormatter() {
        return createFormatter(SHORT_TIME);
    }

    public SimpleDateFormat getShortTimeWith2HourDigitFormatter() {
        return createFormatter(SHORT_TIME_2_HOUR_DIGIT);
    }

    public SimpleDateFormat getTicketTargetFormatter() {
        return createFormatter(TICKET_DISPLAY_TARGET_FORMAT);
    }

    public TimeZone getTimeZone() {
        return timezone;
    }

    public SimpleDateFormat getZuluFormatter() {
        return createFormatter(SF_TIMESTAMP);
    }

    /**
     * Compares against the current instant, using the instance zone to decide the day.
     */
    public boolean isToday(long time) {
        return isSameDay(time, getNow().getTime());
    }

    /**
     * Tomorrow is now plus one day on a default-zone calendar; the day match itself is made in the
     * instance zone by isSameDay.
     */
    public boolean isTomorrow(long time) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        return isSameDay(time, tomorrow.getTime().getTime());
    }

    public boolean isYesterday(long time) {
        Calendar yesterday = getCalendar();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return isSameDay(time, yesterday.getTime().getTime());
    }

    /**
     * On ParseException the original string is returned unchanged; a null string throws
     * NullPointerException before parsing.
     */
    public static String formatDate(final String dateString, SimpleDateFormat source, SimpleDateFormat target) {
        Objects.requireNonNull(dateString);
        try {
            Date date = source.parse(dateString);
            return target.format(date);
        } catch (ParseException e) {
            return dateString;
        }
    }

    /**
     * Always moves forward: one hour is added and the minute set to zero, so 10:05:30 becomes
     * 11:00:30 and 10:00:00 becomes 11:00:00; seconds and millis are kept.
     */
    public long roundToCloserHour(long time) {
        Calendar calendar = getCalendar();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Moves forward to a later step boundary, skipping one extra step when the remainder exceeds
     * 10. With minute 15: 10:07 has remainder 7 and gains 8 to 10:15; 10:14 has remainder 14 and
     * gains 16 to 10:30; 10:00 gains a full 15. A minute of 0 throws ArithmeticException from the
     * remainder.
     */
    public Date roundToMinutes(long time, int minute) {
        Calendar calendar = getCalendar();
        calendar.setTime(new Date(time));

        int modMinute = calendar.get(Calendar.MINUTE) % minute;
        calendar.add(Calendar.MINUTE, modMinute <= 10 ? minute - modMinute : minute + minute - modMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Changes the passed calendar in place and returns that same object, keeping its own zone.
     */
    public Calendar trimTime(Calendar calendar) {
        Objects.requireNonNull(calendar);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Copies only year, month and day into a fresh calendar in the instance zone, then clears the
     * time, giving that day's midnight.
     */
    public Date trimTime(Date date) {
        Objects.requireNonNull(date);

        Calendar cal = getCalendar();
        Calendar calAux = getCalendar();
        calAux.setTime(date);
        cal.set(Calendar.YEAR, calAux.get(Calendar.YEAR));
        cal.set(Calendar.MONTH, calAux.get(Calendar.MONTH));
        cal.set(Calendar.DAY_OF_MONTH, calAux.get(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Pins the date part to year field 0, January 1, while keeping hours, minutes, seconds and
     * millis, so results compare by time of day alone.
     */
    public Date trimToHourAndMinute(Date date) {
        Calendar calendar = getCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, 0);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Same day means equal year and day of year in the instance zone, e.g. 23:30 and 00:30 the
     * next morning differ though only an hour apart.
     */
    public boolean isSameDay(long date1Millis, long date2Millis) {
        Calendar cal1 = getCalendar();
        cal1.setTimeInMillis(date1Millis);
        Calendar cal2 = getCalendar();
        cal2.setTimeInMillis(date2Millis);
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(
                Calendar.DAY_OF_YEAR));
    }

    /**
     * If either argument is null the result is true only when both are null.
     */
    public boolean isSameDay(Date date1, Date date2) {
        return (date1 != null && date2 != null) ? isSameDay(date1.getTime(), date2.getTime()) : com.google.common.base.Objects.equal(date1, date2);
    }

    /**
     * Walks a clone of cal1 toward cal2 one unit at a time, starting with milliseconds and moving
     * to coarser units, adding factor whenever the day of month changes. Example 23:00:00.000 to
     * 01:00:00.000 next day: steps run through millis, seconds, then minutes; the minute step into
     * 00:00 changes the day, giving 1, and the loop stops on reaching 01:00.
     */
    private int daysBetween(Calendar cal1, Calendar cal2) {
        boolean isBeforeFlag = cal1.before(cal2);
        int factor = 1;
        if (isBeforeFlag) {
            factor = 1;
        } else {
            factor = -1;
        }

        Calendar loop = (Calendar) cal1.clone();
        int days = 0;
        // Levels are the class's own constants 4 down to 1; each decrement selects the next
        // coarser unit, and any value below 1 falls to the default of whole days.
        int fieldInteracting = MILLISECOND;

        while (((isBeforeFlag) ? loop.before(cal2) : cal2.before(loop))) {

            int scaleField = 1;

            switch (fieldInteracting) {
            case MILLISECOND:
                scaleField = Calendar.MILLISECOND;
                break;
            case SECOND:
                scaleField = Calendar.SECOND;
                break;
            case MINUTE:
                scaleField = Calendar.MINUTE;
                break;
            case HOUR_OF_DAY:
                scaleField = Calendar.HOUR_OF_DAY;
                break;
            default:
                scaleField = Calendar.DAY_OF_MONTH;

            }
            // The day of month before and after each step detects a crossed midnight; a coarser
            // unit is taken only on a step that stays within one day, so a match landing on
            // midnight keeps the finer unit.
            int before = loop.get(Calendar.DAY_OF_MONTH);
            loop.add(scaleField, factor);
            int after = loop.get(Calendar.DAY_OF_MONTH);
            // Once the current field matches the target, step by the next coarser field
            if (before == after && loop.get(scaleField) == cal2.get(scaleField)) {
                fieldInteracting--;
            }

            if (before != after) {
                days += factor;
            }

        }

        return days;
    }

    /**
     * Multiplies in long, so seconds itself is exact for any count up to Long.MAX_VALUE divided by
     * 1000.
     */
    public static long seconds(long seconds) {
        return seconds * MILLIS_SECONDS;
    }

    /**
     * amount * 60 is computed in int before widening, so the result is exact only while that
     * product fits in an int.
     */
    public static long minutes(int amount) {
        return seconds(amount * SECONDS_MINUTES);
    }

    public static long hours(int amount) {
        return minutes(amount * MINUTES_HOUR);
    }

    /**
     * days(2) = 2*24*60*60*1000 = 172800000. The product amount * 86400 is formed in int, so
     * amounts above 24855 overflow before reaching seconds.
     */
    public static long days(int amount) {
        return hours(amount * HOURS_DAY);
    }

    private static final int LAST_DAY_WEEK = 6;

    private static final int HOURS_DAY = 24;

    private static final int MINUTES_HOUR = 60;

    private static final int SECONDS_MINUTES = 60;

    private static final long MILLIS_SECONDS = 1000;

    /**
     * The class's own step levels for daysBetween, unrelated to the Calendar constants of the same
     * names; the walk relies on them being consecutive, from MILLISECOND down to HOUR_OF_DAY.
     */
    private static final int HOUR_OF_DAY = 1;

    private static final int MINUTE = 2;

    private static final int SECOND = 3;

    private static final int MILLISECOND = 4;

}
