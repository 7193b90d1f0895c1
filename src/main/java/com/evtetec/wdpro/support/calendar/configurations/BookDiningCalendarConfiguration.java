/*
 * Builds and exposes a calendar configuration with two categories. One is a non-selectable
 * unavailable category drawn with a drawable background, and it becomes the default. The other is
 * an open category with a blue color background and a separate selected font style. Builder
 * setters append categories to the inherited list in call order, and build hands the builder to
 * the constructor. The constructor forces the legend on after the parent has read the builder, and
 * each getter returns the inherited field it names.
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

public final class BookDiningCalendarConfiguration extends DefaultCalendarConfiguration {

	/**
	 * Adds two category setters to the shared BaseBuilder options; both return this for chaining
	 * and must run before build so the constructor sees their categories.
	 */
	public static final class Builder extends BaseBuilder<Builder> {

		@Override
		public BookDiningCalendarConfiguration build() {
			// Passes the builder itself, so the list and default already gathered on it are what
			// the parent constructor receives.
			return new BookDiningCalendarConfiguration(this);
		}

		/**
		 * Specifies the information for the Unavailable Category. This
		 * wrapper class holds accessibility information as well as the
		 * specific text that will appear in the legend.
		 *
		 * @param calendarCategoryInformation
		 * The wrapper class specifying the category information.
		 * @return The same builder instance.
		 */
		public Builder closeCategoryInformation(final CalendarCategoryInformation calendarCategoryInformation) {
			// Here the close category, not the open one, becomes the default; boxBackground
			// receives a drawable resource instead of a color resource, both passed as int ids.
			defaultCalendarCategory = new CalendarCategory.Builder().boxBackground(R.drawable.unavailable)
					.fontStyle(R.style.Avenir_Roman_B2_D).selectable(false)
					.calendarCategoryInformation(calendarCategoryInformation).build();
			// Added to the list as well as stored as the default, so repeated calls leave earlier
			// unavailable categories in the list while only the last one stays the default.
			calendarCategoryList.add(defaultCalendarCategory);

			return this;
		}

		/**
		 * Specifies the information for the Open Category. This
		 * wrapper class holds accessibility information as well as the
		 * specific text that will appear in the legend.
		 *
		 * @param calendarCategoryInformation
		 * The wrapper class specifying the category information.
		 * @return The same builder instance.
		 */
		public Builder openCategoryInformation(final CalendarCategoryInformation calendarCategoryInformation) {
			// Unlike the close category, selectable is not set here, so this category keeps
			// whatever the category builder uses by default; selectedFontStyle gives it a second,
			// bold style beside its normal one.
			final CalendarCategory calendarCategory = new CalendarCategory.Builder().boxBackground(R.color.snowball_background_blue)
					.fontStyle(R.style.Avenir_Roman_B2_D).selectedFontStyle(R.style.Avenir_Roman_B2_D_Bold)
					.calendarCategoryInformation(calendarCategoryInformation).build();
			// Only appended, and the default is left alone; for example, calling open then close
			// gives [open, unavailable] with unavailable as the default.
			calendarCategoryList.add(calendarCategory);

			return this;
		}
	}

	public BookDiningCalendarConfiguration(final Builder builder) {
		super(builder);
		// Set after the parent constructor, so the legend is on whatever the builder specified.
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
		// Returns the stored list itself, not a copy, so edits through it change this
		// configuration.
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
		// The category from the last closeCategoryInformation call, when that setter was used.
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
		// The decoration list is returned without copying, like the category list.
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
		// Returns the inherited flag as the parent left it; this class sets no toggle mode of its
		// own.
		return toggleModeOn;
	}
}
