/*
 * Builds and exposes a calendar configuration with two fixed categories: a grey, non-selectable
 * closed category and a green, non-selectable good-to-go category that also becomes the default.
 * The nested builder collects these categories in the inherited list, and build hands the builder
 * to the constructor. The constructor passes the builder to the parent and then forces the legend
 * on. Every getter after that returns the inherited field it names.
 */
package com.evtetec.wdpro.support.calendar.configurations;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.calendar.CalendarCategoryAdapter;
import com.evtetec.wdpro.support.calendar.CalendarMonthCellViewAdapter;
import com.evtetec.wdpro.support.calendar.internal.MonthCellViewStyle;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class BlockoutCalendarConfiguration extends DefaultCalendarConfiguration {

	/**
	 * Takes the shared options from BaseBuilder and adds only the two category setters; each
	 * setter returns this so calls can be chained before build.
	 */
	public static final class Builder extends BaseBuilder<Builder> {

		@Override
		public BlockoutCalendarConfiguration build() {
			// Passes the builder itself, so the category setters have to be called before build
			// for the constructor to see their categories.
			return new BlockoutCalendarConfiguration(this);
		}

		/**
		 * Specifies the information for the Close Category. This
		 * wrapper class holds accessibility information as well as the
		 * specific text that will appear in the legend.
		 *
		 * @param calendarCategoryInformation
		 * The wrapper class specifying the category information.
		 * @return The same builder instance.
		 */
		public Builder closeCategoryInformation(final CalendarCategoryInformation calendarCategoryInformation) {
			// A new category is built on each call and marked not selectable; unlike the
			// good-to-go category, it is never made the default.
			final CalendarCategory calendarCategory = new CalendarCategory.Builder()
			.boxBackground(R.color.snowball_default_grey)
			.fontStyle(R.style.Avenir_Roman_B2_W)
			.selectable(false)
			.calendarCategoryInformation(calendarCategoryInformation)
			.build();
			// Appended, not replaced: calling this twice adds two closed categories, and the list
			// keeps the call order relative to the good-to-go category.
			calendarCategoryList.add(calendarCategory);

			return this;
		}

		/**
		 * Specifies the information for the Good To Go Category, which is
		 * also the default category. This wrapper class holds accessibility
		 * information as well as the specific text that will appear in the legend.
		 *
		 * @param calendarCategoryInformation
		 * The wrapper class specifying the category information.
		 * @return The same builder instance.
		 */
		public Builder goodToGoCategoryInformation(final CalendarCategoryInformation calendarCategoryInformation) {
			// Stored in the inherited default field as well as the list, so a later call replaces
			// the default while the earlier category stays in the list.
			defaultCalendarCategory = new CalendarCategory.Builder()
			.boxBackground(R.color.snowball_good_to_go_green)
			.fontStyle(R.style.Avenir_Roman_B2_W)
			.selectable(false)
			.calendarCategoryInformation(calendarCategoryInformation)
			.build();
			// Appending keeps the default among the listed categories; for example, calling close
			// then good-to-go gives the list [closed, good-to-go] with good-to-go as the default.
			calendarCategoryList.add(defaultCalendarCategory);

			return this;
		}
	}

	public BlockoutCalendarConfiguration(final Builder builder) {
		// The parent constructor runs first with the builder, and the legend flag is set
		// afterwards, so it ends up true whatever the builder held.
		super(builder);
		this.showLegend = true;
	}

	@Override
	public int getAccessibleDateFormatId() {
		return accessibleDateFormatId;
	}

	@Override
	public int getAccessibleMonthFormatId() {
		return accessibleMonthFormatId;
	}

	@Override
	public CalendarCategoryAdapter getAdapter() {
		return adapter;
	}

	@Override
	public List<CalendarCategory> getCalendarCategoryList() {
		// Returns the stored list itself rather than a copy, so changes made through the returned
		// list are seen by every later caller.
		return calendarCategoryList;
	}

	@Override
	public DateAccessibilitySuffixProvider getDateAccessibilitySuffixProvider() {
		return dateAccessibilitySuffixProvider;
	}

	@Override
	public int getDateFormatId() {
		return dateFormatId;
	}

	@Override
	public int getDayHeaderStyle() {
		return dayHeaderStyle;
	}

	@Override
	public int getDayModeDateHeaderFormatId() {
		return dayModeDateHeaderFormatId;
	}

	@Override
	public CalendarCategory getDefaultCalendarCategory() {
		// Holds the category from the last goodToGoCategoryInformation call, when that setter was
		// used.
		return defaultCalendarCategory;
	}

	@Override
	public MonthCellViewStyle getDisabledDateStyle() {
		return disabledDateStyle;
	}

	@Override
	public Calendar getEndDate() {
		return endDate;
	}

	@Override
	public int getEndOfCalendarDescription() {
		return endOfCalendarDescription;
	}

	@Override
	public int getEndOfCalendarTitle() {
		return endOfCalendarTitle;
	}

	@Override
	public int getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	@Override
	public List<RecyclerView.ItemDecoration> getItemDecorations() {
		// Like the category list, the decoration list is returned without copying.
		return itemDecorations;
	}

	@Override
	public String getLegendNote() {
		return legendNote;
	}

	@Override
	public int getLegendStyle() {
		return legendStyle;
	}

	@Override
	public Locale getLocale() {
		return locale;
	}

	@Override
	public String getMainHeaderLabel() {
		return mainHeaderLabel;
	}

	@Override
	public int getMainHeaderStyle() {
		return mainHeaderStyle;
	}

	@Override
	public MonthCellRecyclerItemAnimatorProvider getMonthCellRecyclerItemAnimatorProvider() {
		return monthCellRecyclerItemAnimatorProvider;
	}

	@Override
	public CalendarMonthCellViewAdapter getMonthCellViewAdapter() {
		return calendarMonthCellViewAdapter;
	}

	@Override
	public int getMonthHeaderFormatId() {
		return monthHeaderFormatId;
	}

	@Override
	public int getMonthHeaderStyle() {
		return monthHeaderStyle;
	}

	@Override
	public int getMonthModeDateHeaderFormatId() {
		return monthModeDateHeaderFormatId;
	}

	@Override
	public boolean getShowLegend() {
		// True after construction, because the constructor sets it regardless of the builder.
		return showLegend;
	}

	@Override
	public Calendar getStartDate() {
		return startDate;
	}

	@Override
	public TimeZone getTimeZone() {
		return timeZone;
	}

	@Override
	public int getYearHeaderFormatId() {
		return yearHeaderFormatId;
	}

	@Override
	public int getYearHeaderStyle() {
		return yearHeaderStyle;
	}

	@Override
	public boolean hasMainHeader() {
		return hasMainHeader;
	}

	@Override
	public boolean hasMonthHeader() {
		return hasMonthHeader;
	}

	@Override
	public boolean isAccessibilityCategoryNameEnabled() {
		return accessibilityCategoryNameEnabled;
	}

	@Override
	public boolean isClearCalendarSelectionEnabled() {
		return clearCalendarSelectionEnabled;
	}

	@Override
	public boolean isDayModeOn() {
		return dayModeOn;
	}

	@Override
	public boolean isToggleModeOn() {
		// Returns the inherited flag unchanged; this class sets no toggle mode of its own.
		return toggleModeOn;
	}
}
