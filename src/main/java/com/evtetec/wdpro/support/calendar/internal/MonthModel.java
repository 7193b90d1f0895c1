/*
 * Builds the day grid for one month from a reference date, using that date's time zone and first
 * day of week. The constructor works out how many cells come before day 1 and rounds the cell
 * count up to whole weeks. getDayOfMonthPosition and getDate map between days and cells, and the
 * remaining methods give weekday headers and comparisons against today's sanitized date.
 */
package com.evtetec.wdpro.support.calendar.internal;

import com.evtetec.wdpro.support.calendar.DisneyCalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/** Model to manage information that is region-aware (days of the weeks, size of the month, etc).
 */
public class MonthModel {
	public static final int DAYS_IN_A_WEEK = 7;
	public final Calendar firstDayOfMonth;
	public final TimeZone timeZone;
	public final Calendar today;
	public final int offset;
	public final int total;

	public MonthModel(Calendar monthRef) {
		timeZone = monthRef.getTimeZone();
		today = DisneyCalendarUtils.sanitizeTime(new GregorianCalendar(monthRef.getTimeZone()));
		// Calendar.equals also compares settings such as first day of week, so today must match
		// the dates it is compared with in isDateToday.
		today.setFirstDayOfWeek(monthRef.getFirstDayOfWeek());
		firstDayOfMonth = DisneyCalendarUtils.sanitizeTime(new GregorianCalendar(monthRef.getTimeZone()));
		firstDayOfMonth.set(monthRef.get(Calendar.YEAR), monthRef.get(Calendar.MONTH), 1);
		firstDayOfMonth.setFirstDayOfWeek(monthRef.getFirstDayOfWeek());

		// find the offset
		final int monthStartRow = (firstDayOfMonth.get(Calendar.DAY_OF_WEEK) - firstDayOfMonth.getFirstDayOfWeek() + DAYS_IN_A_WEEK) % DAYS_IN_A_WEEK + DAYS_IN_A_WEEK;
		total = getTotalDays(monthStartRow);
		offset = monthStartRow - 1;
	}

	/**
	 * Ignores the day of month. Example: November (10) of one year to February (1) of the next
	 * gives 12 + 1 - 10 = 3. Throws when toDate is before fromDate.
	 */
	public static int getMonthsSinceDate(Calendar fromDate, Calendar toDate) {
		if (toDate.before(fromDate)) {
			throw new IllegalArgumentException("fromDate: " + fromDate.getTime() + " does not precede toDate: " + toDate.getTime());
		}
		return (toDate.get(Calendar.YEAR) - fromDate.get(Calendar.YEAR)) * 12 +
				toDate.get(Calendar.MONTH) - fromDate.get(Calendar.MONTH);
	}

	private int getTotalDays(int monthStartRow) {
		// Continuing the example with a 31-day month: 10 + 31 = 41 cells, 41 / 7 = 5 remainder 6,
		// so 6 weeks give a total of 42.
		int daysGapAtEndOfMonth = monthStartRow + firstDayOfMonth.getActualMaximum(Calendar.DATE);
		int numberOfWeeksNeeded =
				daysGapAtEndOfMonth / DAYS_IN_A_WEEK + (daysGapAtEndOfMonth % DAYS_IN_A_WEEK == 0 ? 0 : 1);
		return numberOfWeeksNeeded * DAYS_IN_A_WEEK;
	}

	public Calendar getFirstDayOfMonth() {
		return firstDayOfMonth;
	}

	public int getDayOfMonthPosition(int dayOfMonth) {
		return offset + dayOfMonth;
	}

	public int getTotalDaysShown() {
		return total;
	}

	public Calendar getDate(int position) {
		return updateDate(position);
	}

	/**
	 *
	 * @param calendar
	 * @return Are we in the first week of this month, and it's the previous month?
	 */
	public boolean isDateFromPreviousMonth(Calendar calendar) {
		return calendar.before(firstDayOfMonth);
	}

	/**
	 *
	 * @param calendar
	 * @return Are we in the last week of this month, and it's the next month?
	 */
	public boolean isDateFromNextMonth(Calendar calendar) {
		Calendar lastDayOfMonth = (Calendar) firstDayOfMonth.clone();
		lastDayOfMonth.set(Calendar.DAY_OF_MONTH, lastDayOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
		return calendar.after(lastDayOfMonth);
	}

	private Calendar updateDate(int position) {
		// Works on a clone so firstDayOfMonth is never changed.
		Calendar date = (Calendar) firstDayOfMonth.clone();
		int month = firstDayOfMonth.get(Calendar.MONTH);

		if (isDateFromPreviousMonth(date)) {
			month--;
			date.set(Calendar.MONTH, month);
			date.set(Calendar.DAY_OF_MONTH,
					date.getActualMaximum(Calendar.DAY_OF_MONTH) - (offset - position));
		} else if (isDateFromNextMonth(date)) {
			month++;
			updateDates(date, month, position - firstDayOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + offset);
		} else {
			// Example with offset 9: position 10 gives day 1, and position 9 gives day 0, which a
			// lenient GregorianCalendar resolves to the last day of the previous month.
			updateDates(date, month, position - offset);
		}

		return date;
	}

	private void updateDates(Calendar calendar, int month, int dateOfMonth) {
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, dateOfMonth);
	}

	/**
	 * Writes indices 0 to 6 starting from the first day of the week, so the array needs at least
	 * seven slots.
	 */
	public void loadDayHeaders(final String[] daysOfTheWeek, final String itemFormatter, final Locale locale) {

		SimpleDateFormat formatter = new SimpleDateFormat(itemFormatter, locale);
		formatter.setTimeZone(timeZone);
		GregorianCalendar eachDay = new GregorianCalendar(timeZone);
		eachDay.set(Calendar.DAY_OF_WEEK, firstDayOfMonth.getFirstDayOfWeek());
		for (int i = 0; i < DAYS_IN_A_WEEK; i++) {
			daysOfTheWeek[i] = formatter.format(eachDay.getTime());
			eachDay.add(Calendar.DAY_OF_WEEK, 1);
		}
	}

	public boolean isDateBeforeToday(final Calendar calendar) {
		return calendar.before(today);
	}

	public boolean isDateToday(final Calendar calendar) {
		return calendar.equals(today);
	}
}
