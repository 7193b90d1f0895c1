package com.evtetec.wdpro.support.calendar;

import android.content.Context;
import android.util.TypedValue;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.calendar.model.DateRange;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_YEAR;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

public class DisneyCalendarUtils {

    public static final int NO_RESOURCE = -1;

    /**
     * Figure out how many days we *actually* have between these two dates.
     *
     * To do this, we step the later date back into the year of the earlier date, adding up the length of each year passed.
     */
    public static int calculateDaysBetween(final Calendar calendarStart, final Calendar calendarEnd) {
        // Works on clones because the loop below steps the later date back a year at a time.
        Calendar start = (Calendar) calendarStart.clone();
        Calendar end = (Calendar) calendarEnd.clone();

        if (end.get(YEAR) == start.get(YEAR)) {
            // Same year: the absolute difference makes argument order irrelevant. Day 10 and day
            // 40 give 30 either way.
            return Math.abs(end.get(DAY_OF_YEAR) - start.get(DAY_OF_YEAR));
        }

        Calendar later = start;
        Calendar earlier = end;
        // Ordering by year keeps the result non-negative whichever argument comes first.
        if (start.get(YEAR) <= end.get(YEAR)) {
            later = end;
            earlier = start;
        }

        int days = 0;
        // Read before the loop changes the year of later.
        final int laterDay = later.get(DAY_OF_YEAR);
        while (later.get(YEAR) > earlier.get(YEAR)) {
            later.add(YEAR, -1);
            // After each step back, adds the length of the year just reached. This counts each
            // year from the earlier date's year up to the year before the later date's year once.
            days += later.getActualMaximum(DAY_OF_YEAR);
        }

        // Example: earlier is day 366 of a leap year and later is day 1 of the next year. The loop
        // adds 366, giving 366 - 366 + 1 = 1.
        return days - earlier.get(DAY_OF_YEAR) + laterDay;
    }

    /**
     * Add the hints for accessibility to the content description string builder based on whether the date is enabled and selected.
     *
     * @param builder the description builder object to update
     * @param isEnabled if this date is enabled and clickeable
     * @param isSelected if this date is one of the selected day
     */
    public static ContentDescriptionBuilder getDateSuffix(final ContentDescriptionBuilder builder, final boolean isEnabled, final boolean isSelected) {
        final int suffix;
        final int hint;
        if (isEnabled) {
            suffix = R.string.accessibility_button_suffix;
            hint = R.string.calendar_accessibility_hint_date_selectable;
            // Only enabled dates can be announced as selected. The selected marker comes before
            // the button suffix.
            if (isSelected) {
                builder.appendWithSeparator(R.string.accessibility_selected);
            }
        } else {
            suffix = R.string.accessibility_disabled;
            hint = R.string.calendar_accessibility_hint_date_disabled;
        }
        builder.appendWithSeparator(suffix);
        // The hint uses its own separator, not the one appendWithSeparator adds.
        builder.append(hint,   R.string.accessibility_hint_separator);

        return builder;
    }

    /**
     * Check if a given resource id is a color resource.  Use to check if the color provided for the style settings is for actual color or a reference to the color.
     *
     * @param context the context used to resolve the resource
     * @param resId the resource id to check
     * @return true if is a valid color resource or no resource is given, otherwise false
     */
    public static boolean isColorResource(final Context context, final int resId) {
        // NO_RESOURCE counts as acceptable and yields true without a lookup.
        if (resId != NO_RESOURCE) {
            //Check if the provided resource is a color resource, if it is pass the color int to the views
            final TypedValue typedValue = new TypedValue();
            // With resolveRefs set to true, a reference to a color is followed to its final value
            // before the type is checked.
            context.getResources().getValue(resId, typedValue, true);
            return typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT;
        }
        return true;
    }

    /**
     * Determines if a date falls within an interval of time, bounds included.
     *
     * @param dateRange date interval to check
     * @param date date to check against the interval
     * @return true if the provided time is within the range, otherwise false
     */
    public static boolean isDateInRange(final DateRange dateRange, Calendar date) {
        // All three values are moved to midnight so the time of day does not affect inclusion. The
        // inputs are not modified.
        date = sanitizeTime(date);
        final Calendar start = sanitizeTime(dateRange.getStart());
        final Calendar end = sanitizeTime(dateRange.getEnd());

        return (start.before(date) || start.getTime().equals(date.getTime())) &&
                (end.after(date) || end.getTime().equals(date.getTime()));
    }

    /**
     * Check if all components of the date are the same (year, month, and day)
     *
     * @param firstDate the first date for comparison
     * @param secondDate the second date for comparison
     * @return true if both dates are the same day, otherwise false
     */
    public static boolean isTheSameDay(final Calendar firstDate, final Calendar secondDate) {
        // If either date is null, the result is false. Each calendar's fields are read in its own
        // time zone.
        return firstDate != null && secondDate != null &&
                firstDate.get(Calendar.YEAR) == secondDate.get(Calendar.YEAR) &&
                firstDate.get(Calendar.MONTH) == secondDate.get(Calendar.MONTH) &&
                firstDate.get(Calendar.DAY_OF_MONTH) == secondDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Produce a date that represents the calendar day but at midnight local.  Enforces the "sanity" of a date
     * that is passed in.
     *
     * @param datetime the day to sanitize
     * @param timeZone the time zone to apply to the date
     * @param weekday the day of the week to use to calculate weeks
     *
     * @return the newly crafted date
     */
    public static Calendar sanitizeDate(final Calendar datetime, final TimeZone timeZone, final int weekday) {
        // Only year, month and day are taken from the input. The new calendar uses the given time
        // zone.
        final Calendar date = new GregorianCalendar(timeZone);

        // Set before the date fields so week-based calculations use the requested first day of the
        // week.
        date.setFirstDayOfWeek(weekday);
        date.set(datetime.get(YEAR), datetime.get(MONTH), datetime.get(DAY_OF_MONTH));
        // set(year, month, day) keeps the current time of day from construction, so the time must
        // still be zeroed.
        return sanitizeTime(date);
    }

    /**
     * Sanitize the time for a specified date by zeroing out all the time components && set it to midnight
     */
    public static Calendar sanitizeTime(final Calendar date) {
        // Works on a clone, so the caller's calendar is unchanged. Midnight is in the calendar's
        // own time zone.
        final Calendar sanitizedDate = (Calendar) date.clone();
        sanitizedDate.set(HOUR_OF_DAY, 00);
        sanitizedDate.set(MINUTE, 00);
        sanitizedDate.set(SECOND, 00);
        sanitizedDate.set(MILLISECOND, 000);
        return sanitizedDate;
    }

}
