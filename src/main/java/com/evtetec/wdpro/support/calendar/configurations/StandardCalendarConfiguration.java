/*
 * Supplies the settings a calendar view reads (formats, styles, headers, date range, categories
 * and modes) through getters over state inherited from the base configuration, which a builder
 * fills in. The builder collects categories and flags. Its build step then creates a default
 * category and appends it after every category added earlier. When no category adapter was given,
 * build also installs a fallback adapter. Day lookups take the first matching category in list
 * order, so categories added before build take precedence and the default category acts as the
 * catch-all.
 */
package com.evtetec.wdpro.support.calendar.configurations;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.calendar.CalendarCategoryAdapter;
import com.evtetec.wdpro.support.calendar.CalendarMonthCellViewAdapter;
import com.evtetec.wdpro.support.calendar.internal.MonthCellViewStyle;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;
import com.evtetec.wdpro.support.calendar.model.DateRange;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The standard calendar configuration, created through its {@link Builder}
 */
public final class StandardCalendarConfiguration extends DefaultCalendarConfiguration {

    /**
     * Private, so instances come only from Builder.build, which has already added the default
     * category and adapter before handing itself to the base constructor.
     */
    private StandardCalendarConfiguration(Builder builder) {
        super(builder);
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
    public List getCalendarCategoryList() {
        // Categories keep their insertion order, with the default category last. Lookups that take
        // the first category whose date ranges contain a day depend on this order.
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

    /**
     * Assigned only inside build, so this is the white, selection-filled category created there.
     */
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
    public List getItemDecorations() {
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

    /**
     * Adds standard-mode options on top of the shared base builder. The self-typed generic
     * parameter lets inherited setters return this Builder for chaining.
     */
    public static final class Builder extends DefaultCalendarConfiguration.BaseBuilder<Builder> {

        /**
         * Appends a category that cannot be selected and uses the disabled-date font. The day
         * adapter reads a box background of -1 as no color, so such days fall back to its default
         * background. Categories added here sit ahead of the default category in the list.
         */
        public Builder nonSelectableCategoryDetail(CalendarCategoryInformation categoryInformation) {
            calendarCategoryList.add(new CalendarCategory.Builder()
                    .boxBackground(-1)
                    .fontStyle(R.style.CalendarDisabledDate)
                    .selectable(false)
                    .calendarCategoryInformation(categoryInformation)
                    .build());
            return this;
        }

        /**
         * Turns the 'toggleMode' of the calendar on
         */
        public Builder toggleModeOn() {
            this.toggleModeOn = true;
            return this;
        }

        /**
         * Defines the 'DayMode' version of the calendar...
         */
        public Builder dayModeOn() {
            this.dayModeOn = true;
            return this;
        }

        /**
         * Set the main header label to use for the calendar
         */
        public Builder mainHeaderLabel(String label) {
            this.mainHeaderLabel = label;
            return this;
        }

        /**
         * Each call creates a new default category and appends it to the same list, so calling
         * build twice leaves two default entries. The adapter is replaced only when none was set.
         */
        @Override
        public StandardCalendarConfiguration build() {
            // An information object built with no fields set identifies the default category, and
            // the fallback adapter recognizes it by equality.
            CalendarCategoryInformation defaultInformation = new CalendarCategoryInformation.Builder()
                    .build();
            defaultCalendarCategory = new CalendarCategory.Builder()
                    .boxBackground(R.color.white)
                    .fontStyle(R.style.CalendarDate)
                    .selectionFilled(true)
                    .calendarCategoryInformation(defaultInformation)
                    .build();
            // The anonymous adapter reads startDate, endDate and defaultCalendarCategory from this
            // builder when it is queried, not when it is created, so it sees whatever values the
            // builder holds at that moment.
            if (adapter == null) { // A default adapter mapping the whole calendar range to the defaultCalendarCategory
                adapter = new CalendarCategoryAdapter() {
                    @Override public List<DateRange> getDateRangeListForCategory(CalendarCategoryInformation calendarCategoryInformation) {
                        // Every other category, including non-selectable ones added earlier, gets
                        // an empty range list, so with this adapter only the default category can
                        // match a date.
                        if (calendarCategoryInformation.equals(defaultCalendarCategory.getCalendarCategoryInformation())) {
                            return Lists.newArrayList(new DateRange(startDate, endDate));
                        }
                        return new ArrayList<>();
                    }
                };
            }
            // Added last, so it matches only dates that no earlier category claimed.
            calendarCategoryList.add(defaultCalendarCategory);
            return new StandardCalendarConfiguration(this);
        }
    }
}
