/*
 * Chooses the visual style for a day cell from the month it belongs to, today's date, an overall
 * enabled date range and a map from category styles to date ranges. A Builder preloads default
 * styles for ordinary, header, out-of-month and disabled cells, collects optional overrides, and
 * hands its fields to the private constructor. The category map is shared by reference, so
 * updateDate changes it for both the factory and the builder that made it. MonthCellRecyclerView
 * asks getStyleType for each cell it binds and before it accepts a selection.
 */
package com.evtetec.wdpro.support.calendar.internal;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.calendar.DisneyCalendarUtils;
import com.evtetec.wdpro.support.calendar.model.DateRange;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * {@link MonthCellViewStyle} to {@link DateRange} matcher used by {@link MonthCellRecyclerView}
 */
public class MonthCellStyleFactory {

    public final MonthCellViewStyle defaultDateStyle;
    public final MonthCellViewStyle dayHeaderStyle;
    public final MonthCellViewStyle notVisibleDateStyle;
    public final MonthCellViewStyle disabledDateStyle;
    public final MonthCellViewStyle todayDateStyle;
    /**
     * The same map instance as the builder's, not a copy.
     */
    public final HashMap<MonthCellViewStyle, List<DateRange>> categoryStyles;
    public final Locale locale;
    public final DateRange dateRange;

    private MonthCellStyleFactory(MonthCellStyleFactory.Builder builder) {
        defaultDateStyle = builder.defaultDateStyle;
        dayHeaderStyle = builder.dayHeaderStyle;
        notVisibleDateStyle = builder.notVisibleDateStyle;
        disabledDateStyle = builder.disabledDateStyle;
        todayDateStyle = builder.todayDateStyle;
        categoryStyles = builder.categoryStyles;
        locale = builder.locale;
        dateRange = builder.dateRange;
    }

    public MonthCellViewStyle getDayHeaderStyle() {
        return dayHeaderStyle;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Checks run in a fixed order: a date outside the shown month is hidden; a date not before
     * today and inside dateRange gets the today style if one was set, else the first category
     * whose ranges contain it, else the default style; every other date is disabled. For example,
     * yesterday inside the range is disabled even when a category covers it.
     */
    public MonthCellViewStyle getStyleType(MonthModel monthModel, Calendar date) {
        if (monthModel.isDateFromPreviousMonth(date)
                || monthModel.isDateFromNextMonth(date)) {
            return notVisibleDateStyle;
        }

        if (!monthModel.isDateBeforeToday(date) &&
                DisneyCalendarUtils.isDateInRange(dateRange, date)) {
            if (monthModel.isDateToday(date) && todayDateStyle != null) {
                return todayDateStyle;
            }
            // HashMap iteration order is not defined, so when a date falls in the ranges of two
            // categories, which style wins is not fixed.
            for (MonthCellViewStyle monthCellViewStyle : categoryStyles.keySet()) {
                for (DateRange range : categoryStyles.get(monthCellViewStyle)) {
                    if (DisneyCalendarUtils.isDateInRange(range, date)) {
                        return monthCellViewStyle;
                    }
                }
            }
            return defaultDateStyle;
        }

        return disabledDateStyle;
    }

    /**
     * Builds a model around the date itself, so the month checks are made against the date's own
     * month.
     */
    public MonthCellViewStyle getStyleType(Calendar date) {
        return getStyleType(new MonthModel(date), date);
    }

    /**
     * Replaces the range list for that style key, or adds the style as a new category.
     */
    public void updateDate(MonthCellViewStyle monthCellsStyle, List<DateRange> dateRanges) {
        categoryStyles.put(monthCellsStyle, dateRanges);
    }

    public static class Builder {

        public final HashMap<MonthCellViewStyle, List<DateRange>> categoryStyles = new HashMap<>();
        public MonthCellViewStyle defaultDateStyle;
        public MonthCellViewStyle dayHeaderStyle;
        public MonthCellViewStyle notVisibleDateStyle;
        public MonthCellViewStyle disabledDateStyle;
        /**
         * Null by default, so today falls through to the category and default styles unless a
         * today style is set.
         */
        public MonthCellViewStyle todayDateStyle;
        public Locale locale;
        public DateRange dateRange;

        public Builder() {
            // The default date style is built neither enabled nor selectable, so without a
            // defaultDateStyle override, in-range dates without a category cannot be chosen.
            defaultDateStyle = new MonthCellViewStyle.Builder()
                    .fontStyle(R.style.CalendarDisabledDate)
                    .enabled(false)
                    .selectable(false)
                    .focusable(false)
                    .build();

            dayHeaderStyle = new MonthCellViewStyle.Builder()
                    .fontStyle(R.style.CalendarDayHeader)
                    .enabled(false)
                    .selectable(false)
                    .focusable(false)
                    .header(true)
                    .build();

            notVisibleDateStyle = new MonthCellViewStyle.Builder()
                    .fontStyle(R.style.CalendarDisabledDate)
                    .visible(false)
                    .enabled(false)
                    .selectable(false)
                    .focusable(false)
                    .build();

            // Sets only selectable and focusable, leaving enabled and visible at the style
            // builder's defaults.
            disabledDateStyle = new MonthCellViewStyle.Builder()
                    .fontStyle(R.style.CalendarDisabledDate)
                    .selectable(false)
                    .focusable(false)
                    .build();
        }

        public MonthCellStyleFactory build() {
            return new MonthCellStyleFactory(this);
        }

        /**
         * Giving the same style twice keeps only the last list of ranges.
         */
        public Builder categoryStyle(List<DateRange> dateRanges, MonthCellViewStyle monthCellsStyle) {
            categoryStyles.put(monthCellsStyle, dateRanges);
            return this;
        }

        public Builder dateRange(DateRange dateRange) {
            this.dateRange = dateRange;
            return this;
        }

        public Builder dayHeaderStyle(MonthCellViewStyle dayHeaderStyle) {
            this.dayHeaderStyle = dayHeaderStyle;
            return this;
        }

        public Builder defaultDateStyle(MonthCellViewStyle defaultDateStyle) {
            this.defaultDateStyle = defaultDateStyle;
            return this;
        }

        public Builder disabledDateStyle(MonthCellViewStyle disabledDateStyle) {
            this.disabledDateStyle = disabledDateStyle;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public Builder notVisibleDateStyle(MonthCellViewStyle notVisibleDateStyle) {
            this.notVisibleDateStyle = notVisibleDateStyle;
            return this;
        }

        public Builder todayDateStyle(MonthCellViewStyle todayDateStyle) {
            this.todayDateStyle = todayDateStyle;
            return this;
        }

    }

}
