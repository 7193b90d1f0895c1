/*
 * Declares the values a calendar reads from its configuration: date range, locale and time zone,
 * header, legend and format settings, categories, adapters, decorations and accessibility helpers.
 * All members are getters except setEndDate, the only mutator.
 */
package com.evtetec.wdpro.support.calendar.configurations;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.support.calendar.CalendarCategoryAdapter;
import com.evtetec.wdpro.support.calendar.CalendarMonthCellViewAdapter;
import com.evtetec.wdpro.support.calendar.internal.MonthCellViewStyle;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds all the configurable data of the calendar.
 *
 */
public interface CalendarConfiguration {

	int getAccessibleDateFormatId();

	int getAccessibleMonthFormatId();

	CalendarCategoryAdapter getAdapter();

	/**
	 * The implementations shown return their stored list directly, not a copy.
	 */
	List<CalendarCategory> getCalendarCategoryList();

	/**
	 * Get the specific suffix provider. This provides the specific suffixes to
	 * be appended to the accessibility content description
	 *
	 * @return DateAccessibilitySuffixProvider used to retrieve the suffixes.
	 */
	DateAccessibilitySuffixProvider getDateAccessibilitySuffixProvider();

	int getDateFormatId();

	int getDayHeaderStyle();

	int getDayModeDateHeaderFormatId();

	/**
	 * In the implementations shown, the category their default setter builds is also added to
	 * getCalendarCategoryList.
	 */
	CalendarCategory getDefaultCalendarCategory();

	MonthCellViewStyle getDisabledDateStyle();

	Calendar getEndDate();

	int getEndOfCalendarDescription();

	int getEndOfCalendarTitle();

	int getFirstDayOfWeek();

	List<RecyclerView.ItemDecoration> getItemDecorations();

	String getLegendNote();

	int getLegendStyle();

	Locale getLocale();

	String getMainHeaderLabel();

	int getMainHeaderStyle();

	MonthCellRecyclerItemAnimatorProvider getMonthCellRecyclerItemAnimatorProvider();

	CalendarMonthCellViewAdapter getMonthCellViewAdapter();

	int getMonthHeaderFormatId();

	int getMonthHeaderStyle();

	int getMonthModeDateHeaderFormatId();

	boolean getShowLegend();

	Calendar getStartDate();

	TimeZone getTimeZone();

	int getYearHeaderFormatId();

	int getYearHeaderStyle();

	boolean hasMainHeader();

	boolean hasMonthHeader();

	boolean isAccessibilityCategoryNameEnabled();

	boolean isClearCalendarSelectionEnabled();

	boolean isDayModeOn();

	/**
	 * The concrete configurations in this package do not override this, so they take it from
	 * DefaultCalendarConfiguration.
	 */
	boolean isEndOfCalendarOn();

	boolean isToggleModeOn();

	/**
	 * The only setter in the interface, so the end date is the one value callers can change
	 * through this type.
	 */
	void setEndDate(Calendar endDate);
}
