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

/**
 * Three-tier setup plus an "unavailable" category that is the default. Each tier's box colour can
 * be overridden through its information object. The legend is always shown and the main header
 * label is blanked.
 */
public final class BravoCalendarConfiguration extends DefaultCalendarConfiguration {

	public static final class Builder extends BaseBuilder<Builder> {

		@Override
		public BravoCalendarConfiguration build() {
			return new BravoCalendarConfiguration(this);
		}

		/**
		 * Specifies the information for the Category 1. This wrapper class holds accessibility information
		 * as well as the specific text that will appear in the legend.
		 *
		 * @param calendarCategoryInformation
		 * The wrapper class specifying the category information.
		 * @return The same builder instance.
		 */
		public Builder categoryOneInformation(final CalendarCategoryInformation calendarCategoryInformation) {
			// A box background of 0 means none was given, since 0 is never a valid Android
			// resource id. For example, 0 falls back to snowball_background_blue, while any
			// nonzero id is used as is. The information object must be non-null, because it is
			// dereferenced here.
			final CalendarCategory calendarCategory = new CalendarCategory.Builder()
			.boxBackground(calendarCategoryInformation.getBoxBackground() == 0 ? R.color.snowball_background_blue
					: calendarCategoryInformation.getBoxBackground()).selectedFontStyle(R.style.Avenir_Roman_B2_D_Bold)
					.fontStyle(R.style.Avenir_Roman_B2_D).calendarCategoryInformation(calendarCategoryInformation).build();
			// List order follows call order, not the category number. Call one, two and three in
			// that order to list them that way.
			calendarCategoryList.add(calendarCategory);

			return this;
		}

		/**
		 * Specifies the information for the Category 3. This wrapper class holds accessibility information
		 * as well as the specific text that will appear in the legend.
		 *
		 * @param calendarCategoryInformation
		 * The wrapper class specifying the category information.
		 * @return The same builder instance.
		 */
		public Builder categoryThreeInformation(final CalendarCategoryInformation calendarCategoryInformation) {
			// Falls back to snowball_active_blue when the background is 0. Uses white text and
			// sets no selected font style, unlike categories one and two.
			final CalendarCategory calendarCategory = new CalendarCategory.Builder()
			.boxBackground(calendarCategoryInformation.getBoxBackground() == 0 ? R.color.snowball_active_blue
					: calendarCategoryInformation.getBoxBackground())
					.fontStyle(R.style.Avenir_Roman_B2_W).calendarCategoryInformation(calendarCategoryInformation).build();
			calendarCategoryList.add(calendarCategory);

			return this;
		}

		/**
		 * Specifies the information for the Category 2. This wrapper class holds accessibility information
		 * as well as the specific text that will appear in the legend.
		 *
		 * @param calendarCategoryInformation
		 * The wrapper class specifying the category information.
		 * @return The same builder instance.
		 */
		public Builder categoryTwoInformation(final CalendarCategoryInformation calendarCategoryInformation) {
			// Falls back to snowball_inactive_blue when the background is 0.
			final CalendarCategory calendarCategory = new CalendarCategory.Builder().boxBackground(calendarCategoryInformation.getBoxBackground() == 0 ?
					R.color.snowball_inactive_blue : calendarCategoryInformation.getBoxBackground())
					.selectedFontStyle(R.style.Avenir_Roman_B2_D_Bold).fontStyle(R.style.Avenir_Roman_B2_D)
					.calendarCategoryInformation(calendarCategoryInformation).build();
			calendarCategoryList.add(calendarCategory);

			return this;
		}

		/**
		 * Sets the title and description shown for the end of the calendar.
		 *
		 * @param endOfCalendarTitle
		 * The title to display when the end of the calendar has been reached.
		 * @param endOfCalendarDescription
		 * The description to display when the end of the calendar has been reached.
		 * @return The same builder instance.
		 */
		public Builder endOfCalendarOn(final int endOfCalendarTitle, final int endOfCalendarDescription) {
			// Both values are stored as given, and nothing checks them here.
			this.endOfCalendarTitle = endOfCalendarTitle;
			this.endOfCalendarDescription = endOfCalendarDescription;
			return this;
		}

		/**
		 * Specifies the text to appear at the bottom of the legend.
		 *
		 * @param legendNote
		 * The String text to appear at the bottom of the legend.
		 * @return The same builder instance.
		 */
		public Builder legendNote(final String legendNote) {
			this.legendNote = legendNote;
			return this;
		}

		/**
		 * Specifies the style resource to be applied to the legend.
		 *
		 * @param legendStyleId
		 * The specific style desired for the legend.
		 * @return The same builder instance.
		 */
		public Builder legendStyleId(final int legendStyleId) {
			this.legendStyleId = legendStyleId;
			return this;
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
		public Builder unavailableCategoryInformation(final CalendarCategoryInformation calendarCategoryInformation) {
			// Ignores any box background in the information object: the category always uses the
			// unavailable drawable, is unselectable and becomes the default. A second call
			// replaces the default but leaves both entries in the list.
			defaultCalendarCategory = new CalendarCategory.Builder().boxBackground(R.drawable.unavailable)
					.fontStyle(R.style.Avenir_Roman_B2_D).selectable(false).calendarCategoryInformation(calendarCategoryInformation)
					.build();
			calendarCategoryList.add(defaultCalendarCategory);

			return this;
		}
	}

	public BravoCalendarConfiguration(final Builder builder) {
		// The fields below are set after super(builder), so they override whatever the base
		// constructor took from the builder.
		super(builder);

		// Set to empty so no main header label is shown
		this.mainHeaderLabel = "";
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
		return toggleModeOn;
	}

}
