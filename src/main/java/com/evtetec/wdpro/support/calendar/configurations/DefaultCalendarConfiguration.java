/*
 * Holds every calendar setting as a public field and hands it out through the
 * CalendarConfiguration getters. A subclass of the nested BaseBuilder gathers values, starting
 * from the defaults in its field initializers. Its build() passes the builder to the copying
 * constructor, which takes each value over by reference. After construction only the end date can
 * change, through setEndDate, which checks the mode flags and the start date first. The
 * end-of-calendar title and description use -1 to mean "not set", and isEndOfCalendarOn reads both
 * of them.
 */
package com.evtetec.wdpro.support.calendar.configurations;

import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.calendar.CalendarCategoryAdapter;
import com.evtetec.wdpro.support.calendar.CalendarMonthCellViewAdapter;
import com.evtetec.wdpro.support.calendar.internal.MonthCellViewStyle;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * DefaultCalendarConfiguration object holds the calendar adapters, styles, formats, date range, etc.
 * according to the implementation needed.
 */
public class DefaultCalendarConfiguration implements CalendarConfiguration {
    /**
     * Both of these must differ from -1 for isEndOfCalendarOn to report true; the no-arg
     * constructor leaves them at -1, so that switch is off.
     */
    public int endOfCalendarTitle = -1;
    public int endOfCalendarDescription = -1;

    /**
     * setEndDate compares a new end date against startDate, so startDate has to be non-null before
     * that method is called.
     */
    public Calendar startDate;
    public Calendar endDate;

    /**
     * Built instances receive the builder's own list object, so a category added to that list
     * later shows up here as well.
     */
    public List<CalendarCategory> calendarCategoryList;
    public Locale locale;
    public TimeZone timeZone;
    public boolean hasMonthHeader;
    public int monthHeaderStyle;

    public String monthHeader;
    public int dateFormatId;
    public int monthHeaderFormatId;
    public int yearHeaderFormatId;
    public int accessibleMonthFormatId;
    public int accessibleDateFormatId;
    public int yearHeaderStyle;
    public boolean hasMainHeader;
    public int mainHeaderStyle;
    public String mainHeaderLabel;
    public int monthModeDateHeaderFormatId;
    public int dayModeDateHeaderFormatId;
    public int dayHeaderStyle;
    public int legendStyle;
    public int firstDayOfWeek;
    public boolean showLegend;
    public String legendNote;
    public boolean dayModeOn;
    public boolean toggleModeOn;
    public CalendarCategoryAdapter adapter;
    public CalendarMonthCellViewAdapter calendarMonthCellViewAdapter;
    public CalendarCategory defaultCalendarCategory;
    public List<RecyclerView.ItemDecoration> itemDecorations;
    public MonthCellRecyclerItemAnimatorProvider monthCellRecyclerItemAnimatorProvider;
    public DateAccessibilitySuffixProvider dateAccessibilitySuffixProvider;
    public boolean accessibilityCategoryNameEnabled;
    public boolean clearCalendarSelectionEnabled;
    /**
     * Stays null unless a subclass builder assigns it before build();
     * PriceCalendarConfiguration.Builder derives it from its non-selectable style.
     */
    public MonthCellViewStyle disabledDateStyle;

    /**
     * Abstract base builder to be completed by the implementation builders.
     *
     * @param <T> the concrete builder type returned by the chained setters
     */
    public static abstract class BaseBuilder<T extends BaseBuilder> {

        /**
         * Each initializer below is the value the built configuration gets when no setter changes
         * it.
         */
        public List<CalendarCategory> calendarCategoryList = new ArrayList<>();
        public Locale locale = Locale.getDefault();
        public TimeZone timeZone = TimeZone.getDefault();
        public boolean hasMonthHeader = true;
        public int monthHeaderStyle = R.style.CalendarMonthHeader;
        public List<RecyclerView.ItemDecoration> itemDecorations;
        public MonthCellRecyclerItemAnimatorProvider monthCellRecyclerItemAnimatorProvider;
        public int dateFormatId = R.string.calendar_date_format;
        public int monthHeaderFormatId = R.string.calendar_month_header_format;
        public int yearHeaderFormatId = R.string.calendar_year_header_format;
        public int accessibleMonthFormatId = R.string.calendar_accessible_month_format;
        public int accessibleDateFormatId = R.string.calendar_accessible_date_format;
        public int monthModeDateHeaderFormatId = R.string.calendar_month_mode_date_header_format;
        public int dayModeDateHeaderFormatId = R.string.calendar_day_mode_date_header_format;
        public int yearHeaderStyle = R.style.CalendarYearHeader;
        public boolean hasMainHeader = false;
        public int mainHeaderStyle = R.style.CalendarMainHeader;
        public String mainHeaderLabel = null;
        public int dayHeaderStyle = R.style.CalendarDayHeader;
        /**
         * The constructor copies this value into the configuration field legendStyle, which has a
         * different name.
         */
        public int legendStyleId = 1;
        public int firstDayOfWeek = Calendar.SUNDAY;
        public boolean showLegend = false;
        public String legendNote = null;
        public boolean dayModeOn = false;
        public boolean toggleModeOn = false;
        public int endOfCalendarTitle = -1;
        public int endOfCalendarDescription = -1;
        public Calendar startDate;
        /**
         * Has no default, so getEndDate returns null unless endDate(...) was called.
         */
        public Calendar endDate;
        public CalendarCategory defaultCalendarCategory = null;
        public CalendarCategoryAdapter adapter;
        public CalendarMonthCellViewAdapter calendarMonthCellViewAdapter;
        public DateAccessibilitySuffixProvider dateAccessibilitySuffixProvider;
        public boolean accessibilityCategoryNameEnabled = true;
        public boolean clearCalendarSelectionEnabled = true;
        public MonthCellViewStyle disabledDateStyle;
        /**
         * The DefaultCalendarConfiguration constructor does not copy this flag; a subclass build()
         * has to read it, as PriceCalendarConfiguration does for the focusability of disabled
         * dates.
         */
        public boolean nonSelectableAccessible = false;

        public BaseBuilder() {
            // Field initializers run before this body, so startDate becomes the current moment in
            // the default time zone.
            startDate = new GregorianCalendar(timeZone);
        }

        public T adapter(CalendarCategoryAdapter adapter) {
            this.adapter = adapter;
            // The unchecked cast lets chained calls keep the subclass type, so subclass setters
            // can follow; it is correct only when T is the builder's own class, as in Builder
            // extends BaseBuilder<Builder>.
            return (T) this;
        }

        public T endDate(Calendar endDate) {
            this.endDate = endDate;
            return (T) this;
        }

        public T showLegend(boolean showLegend) {
            this.showLegend = showLegend;
            return (T) this;
        }

        public T startDate(Calendar startDate) {
            this.startDate = startDate;
            return (T) this;
        }

        /**
         * Implementations fill in whatever they derive, then call the
         * DefaultCalendarConfiguration(BaseBuilder) constructor.
         */
        public abstract DefaultCalendarConfiguration build();

        public T timeZone(TimeZone timeZone) {
            this.timeZone = timeZone;
            // This replaces startDate with the current moment in the new zone, discarding an
            // earlier startDate(...) value. So startDate(x).timeZone(z) loses x, while
            // timeZone(z).startDate(x) keeps it.
            this.startDate = new GregorianCalendar(timeZone);
            return (T) this;
        }

        /**
         * Flag that marks the unavailable date cell is focusable so it will be read by accessibility engines.
         * Set to false as default.
         *
         * @return this builder
         */
        public T withNonSelectableAccessible() {
            this.nonSelectableAccessible = true;
            return (T) this;
        }


    }

    /**
     * Leaves references null, numbers 0 and flags false, except the two end-of-calendar fields,
     * which keep -1 from their initializers.
     */
    public DefaultCalendarConfiguration() {

    }

    /**
     * Each assignment copies a reference, so the lists and Calendar objects are shared with the
     * builder rather than duplicated, and mutating one of them affects both.
     */
    public DefaultCalendarConfiguration(BaseBuilder builder) {
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.calendarCategoryList = builder.calendarCategoryList;
        this.defaultCalendarCategory = null;
        this.locale = builder.locale;
        this.timeZone = builder.timeZone;
        this.hasMonthHeader = builder.hasMonthHeader;
        this.monthHeaderStyle = builder.monthHeaderStyle;
        this.dateFormatId = builder.dateFormatId;
        this.monthHeaderFormatId = builder.monthHeaderFormatId;
        this.yearHeaderFormatId = builder.yearHeaderFormatId;
        this.accessibleMonthFormatId = builder.accessibleMonthFormatId;
        this.accessibleDateFormatId = builder.accessibleDateFormatId;
        this.yearHeaderStyle = builder.yearHeaderStyle;
        this.hasMainHeader = builder.hasMainHeader;
        this.mainHeaderStyle = builder.mainHeaderStyle;
        this.mainHeaderLabel = builder.mainHeaderLabel;
        this.monthModeDateHeaderFormatId = builder.monthModeDateHeaderFormatId;
        this.dayModeDateHeaderFormatId = builder.dayModeDateHeaderFormatId;
        this.dayHeaderStyle = builder.dayHeaderStyle;
        // The builder's legendStyleId becomes legendStyle here.
        this.legendStyle = builder.legendStyleId;
        this.firstDayOfWeek = builder.firstDayOfWeek;
        this.showLegend = builder.showLegend;
        this.legendNote = builder.legendNote;
        this.dayModeOn = builder.dayModeOn;
        this.toggleModeOn = builder.toggleModeOn;
        this.endOfCalendarTitle = builder.endOfCalendarTitle;
        this.endOfCalendarDescription = builder.endOfCalendarDescription;
        // This assignment decides the final value of defaultCalendarCategory, because it runs
        // after the earlier one.
        this.defaultCalendarCategory = builder.defaultCalendarCategory;
        this.adapter = builder.adapter;
        this.calendarMonthCellViewAdapter = builder.calendarMonthCellViewAdapter;
        this.itemDecorations = builder.itemDecorations;
        this.monthCellRecyclerItemAnimatorProvider = builder.monthCellRecyclerItemAnimatorProvider;
        this.dateAccessibilitySuffixProvider = builder.dateAccessibilitySuffixProvider;
        this.accessibilityCategoryNameEnabled = builder.accessibilityCategoryNameEnabled;
        this.clearCalendarSelectionEnabled = builder.clearCalendarSelectionEnabled;
        this.disabledDateStyle = builder.disabledDateStyle;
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
        // Returns the same list object the builder filled.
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
        // Null when the builder never created a list.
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
    public boolean isEndOfCalendarOn() {
        // Requires both values. For example, a title set to a string resource id with the
        // description left at -1 gives false.
        return (endOfCalendarTitle != -1 && endOfCalendarDescription != -1);
    }

    @Override
    public boolean isToggleModeOn() {
        return toggleModeOn;
    }

    /**
     * Changes the end date to a date after the start date without recreating the whole calendar object.
     * Not supported in day or toggle mode.
     *
     * @param endDate the new end date, must be after the start date
     */
    @Override
    public void setEndDate(Calendar endDate) {
        // The mode check comes first, so in day or toggle mode even a valid end date is rejected.
        if (dayModeOn || toggleModeOn) {
            throw new UnsupportedOperationException("Dynamic end date changes are not supported for Day Mode.");
        }
        // after() is a strict comparison of millisecond times, so an end equal to startDate fails,
        // and so does null. Both failures throw UnsupportedOperationException and leave endDate
        // unchanged. For example, an end one millisecond past startDate is accepted.
        if (endDate != null && endDate.after(startDate)) {
            this.endDate = endDate;
        } else {
            throw new UnsupportedOperationException("Invalid end date.");
        }
    }
}
