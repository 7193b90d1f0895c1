/*
 * Feeds a RecyclerView with one page per month from the start month to the end month of the date
 * range, plus an optional end-of-calendar message page at the end. The constructor builds one
 * MonthCellStyleFactory from the configuration: each category gets a MonthCellViewStyle tied to
 * the date ranges the category adapter reports. That same style is stored in calendarViewDataMap
 * as a key pointing back to its category, so a date's style can be turned back into a category.
 * Every month page shares this factory and the selection manager, and binding restyles a page for
 * the month at its position. updateStyles asks the category adapter again and pushes fresh date
 * ranges into the factory for the styles already registered.
 */
package com.evtetec.wdpro.support.calendar.internal;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.calendar.CalendarCategoryAdapter;
import com.evtetec.wdpro.support.calendar.configurations.CalendarConfiguration;
import com.evtetec.wdpro.support.calendar.configurations.MonthCellRecyclerItemAnimatorProvider;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;
import com.evtetec.wdpro.support.calendar.model.DateRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MonthModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int MESSAGE_HOLDER_TYPE = -1;
    public static final int MONTH_HOLDER_TYPE = 0;
    public final CalendarConfiguration configuration;
    public final DateRange dateRange;
    public final int itemCount;
    public final int monthCount;
    public final MonthModeRecyclerView.SelectionManager selectionManager;
    /**
     * Reused for every bind and changed in place, so its value only holds for the page being bound
     * at that moment.
     */
    public final Calendar focusedMonth;
    public final PeekingLayoutParamsBuilder peekingLayoutParamsBuilder;
    /**
     * MonthCellViewStyle defines no equals or hashCode, so keys match by instance: a lookup only
     * succeeds with the exact style object put here.
     */
    public final Map<MonthCellViewStyle, CalendarCategory> calendarViewDataMap = new HashMap<MonthCellViewStyle, CalendarCategory>();
    public final CalendarCategoryAdapter calendarCategoryAdapter;
    public MonthCellStyleFactory monthCellStyleFactory;

    private class MonthViewHolder extends RecyclerView.ViewHolder {

        public final MonthCellRecyclerView monthView;

        public MonthViewHolder(View itemView) {
            super(itemView);
            monthView = (MonthCellRecyclerView) itemView;
        }

        public void init(MonthCellStyleFactory factory) {
            monthView.init(configuration, factory);
        }

        public void stylize(int pageInSet, int pagesInSet, Calendar focusedDay) {
            monthView.stylize(pageInSet, pagesInSet, configuration.isEndOfCalendarOn(), focusedDay, configuration);
        }
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {

        public final CalendarMessageView calendarMessageView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            calendarMessageView = (CalendarMessageView) itemView;
        }

        public void setContent(int title, int description) {
            calendarMessageView.setTitle(title);
            calendarMessageView.setDescription(description);
        }
    }


    public MonthModeAdapter(DateRange dateRange, MonthModeRecyclerView.SelectionManager selectionManager,
                            CalendarConfiguration configuration, PeekingLayoutParamsBuilder peekingLayoutParamsBuilder) {
        this.dateRange = dateRange;
        this.selectionManager = selectionManager;
        this.configuration = configuration;
        calendarCategoryAdapter = configuration.getAdapter();

        // Cloned so that the setTime and add calls in onBindViewHolder never change the range's
        // own start Calendar.
        focusedMonth = (Calendar) dateRange.getStart().clone();

        // The range counts both ends, hence the +1: if the call returns 2 for a March-to-May
        // range, there are 3 month pages, at positions 0 to 2.
        monthCount = MonthModel.getMonthsSinceDate(dateRange.getStart(), dateRange.getEnd()) + 1;
        // One extra slot for the trailing message page, placed at position monthCount.
        itemCount = configuration.isEndOfCalendarOn() ? monthCount + 1 : monthCount;

        this.peekingLayoutParamsBuilder = peekingLayoutParamsBuilder;
        buildCalendarStyleFactory(configuration, dateRange);
    }

    private void buildCalendarStyleFactory(CalendarConfiguration configuration, DateRange dateRange) {
        MonthCellStyleFactory.Builder monthCellStyleBuilder = new MonthCellStyleFactory.Builder()
                .locale(configuration.getLocale())
                .dateRange(dateRange);
        MonthCellViewStyle disabledDateStyle = configuration.getDisabledDateStyle();
        if (disabledDateStyle != null) {
            monthCellStyleBuilder.disabledDateStyle(disabledDateStyle);
        }
        for (CalendarCategory calendarCategory : configuration.getCalendarCategoryList()) {
            final CalendarCategoryInformation calendarCategoryInformation = calendarCategory.getCalendarCategoryInformation();
            // With no category adapter, the category gets an empty list of date ranges.
            List<DateRange> dateRangeList = calendarCategoryAdapter != null ?
                    calendarCategoryAdapter.getDateRangeListForCategory(calendarCategoryInformation) : new ArrayList<DateRange>();

            // A new style instance is built here, and it is the same object given to the factory
            // and used as the map key, which makes the instance-based lookup in
            // findCalendarCategory work.
            final MonthCellViewStyle calendarViewData = getCalendarViewData(calendarCategory);

            monthCellStyleBuilder.categoryStyle(dateRangeList, calendarViewData);
            calendarViewDataMap.put(calendarViewData, calendarCategory);
        }
        // The default style goes to the factory but not into calendarViewDataMap, so it never
        // resolves back to a category.
        if (configuration.getDefaultCalendarCategory() != null) {
            monthCellStyleBuilder.defaultDateStyle(getCalendarViewData(configuration.getDefaultCalendarCategory()));
        }
        monthCellStyleFactory = monthCellStyleBuilder.build();
    }

    /**
     * Scans the entries in order and stops at the first one whose category equals the argument. If
     * none matches, it returns the last entry visited, or null when the map is empty, so callers
     * must check the value again.
     */
    private Map.Entry<MonthCellViewStyle, CalendarCategory> findViewDataForCategory(CalendarCategory category) {
        Map.Entry<MonthCellViewStyle, CalendarCategory> viewDataEntry = null;
        Iterator<Map.Entry<MonthCellViewStyle, CalendarCategory>> iterator = calendarViewDataMap.entrySet().iterator();
        // The category argument must not be null, because equals is called on it.
        while (iterator.hasNext() && (viewDataEntry == null || !category.equals(viewDataEntry.getValue()))) {
            viewDataEntry = iterator.next();
        }

        return viewDataEntry;
    }

    private MonthCellViewStyle getCalendarViewData(CalendarCategory calendarCategory) {
        final CalendarCategoryInformation calendarCategoryInformation = calendarCategory.getCalendarCategoryInformation();
        return new MonthCellViewStyle.Builder().selectable(calendarCategory.isSelectable())
                .categoryName(calendarCategoryInformation.getCategoryName())
                .value(calendarCategoryInformation.getPriceValue())
                .legendFormattedPrice(calendarCategoryInformation.getLegendFormattedPrice())
                .accessibilityFormattedPrice(calendarCategoryInformation.getAccessibilityFormattedPrice())
                .accessibilitySuffix(calendarCategoryInformation.getAccessibilitySuffix())
                .background(calendarCategory.getBoxBackground())
                .fontStyle(calendarCategory.getFontStyle())
                .selectedFontStyle(calendarCategory.getSelectedFontStyle())
                .selectionColor(calendarCategory.getSelectionColor())
                .isSelectionFilled(calendarCategory.isSelectionFilled()).build();
    }

    public void clearSelection(boolean reloadCalendar) {
        selectionManager.clearSelection(reloadCalendar);
    }

    /**
     * Maps a date's style back to its category. A style the factory returns that is not a key
     * here, such as the default or disabled style, gives null.
     */
    public CalendarCategory findCalendarCategory(Calendar date) {
        return calendarViewDataMap.get(monthCellStyleFactory.getStyleType(date));
    }

    public int findMonthPosition(Calendar date) {
        return MonthModel.getMonthsSinceDate(dateRange.getStart(), date);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    // Month items use their position as view type; the trailing message item uses MESSAGE_HOLDER_TYPE
    @Override
    public int getItemViewType(int position) {
        // Because every month position has its own view type, RecyclerView pools holders by
        // position, so a month page view is only reused for that same position.
        return position >= monthCount ? MESSAGE_HOLDER_TYPE : position;
    }

    /**
     * Month view types are zero or more, and the message type is -1.
     */
    public boolean isItemMonthType(int position) {
        return getItemViewType(position) >= MONTH_HOLDER_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the month from the range start each time instead of stepping from the last
        // bind. Binds can come in any order, so a running value would drift. For example, a start
        // of Jan 15 at position 2 gives Mar 15.
        if (holder.getItemViewType() != MESSAGE_HOLDER_TYPE) {
            focusedMonth.setTime(dateRange.getStart().getTime());
            focusedMonth.add(Calendar.MONTH, position);
            ((MonthViewHolder) holder).stylize(position, monthCount, focusedMonth);
        } else {
            ((MessageViewHolder) holder).setContent(configuration.getEndOfCalendarTitle(),
                                                    configuration.getEndOfCalendarDescription());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only month view types build a MonthCellRecyclerView. Each one gets the shared selection
        // manager and factory, so a selection made on one page is seen by all pages.
        if (viewType != MESSAGE_HOLDER_TYPE) {

            MonthCellRecyclerView monthCellRecyclerView = new MonthCellRecyclerView(parent.getContext());
            MonthCellRecyclerItemAnimatorProvider monthCellRecyclerItemAnimatorProvider =
                    configuration.getMonthCellRecyclerItemAnimatorProvider();
            // The item animator is optional; without a provider the view keeps its own default.
            if (monthCellRecyclerItemAnimatorProvider != null) {
                monthCellRecyclerView.setItemAnimator(monthCellRecyclerItemAnimatorProvider.getMonthCellRecyclerItemAnimator());
            }
            monthCellRecyclerView.setSelectionManager(selectionManager);

            // The same separation dimension is used as the left and right margin, which gaps pages
            // from each other.
            int peekingMargin = parent.getResources().getDimensionPixelSize(R.dimen.calendar_month_separation);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                               ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(peekingMargin, 0, peekingMargin, 0);
            monthCellRecyclerView.setLayoutParams(lp);

            holder = new MonthViewHolder(monthCellRecyclerView);
            ((MonthViewHolder) holder).init(monthCellStyleFactory);
        } else {
            // The message page sizes itself from the parent's current width through the peeking
            // builder rather than the fixed margins used for month pages.
            ViewGroup.MarginLayoutParams lp = peekingLayoutParamsBuilder.getMarginLayoutParams(parent.getWidth(),
                                                                                               ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout holderView = new CalendarMessageView(parent.getContext());
            holderView.setLayoutParams(lp);
            holder = new MessageViewHolder(holderView);
        }
        return holder;
    }

    /**
     * Only refreshes the date ranges of styles registered at construction. A category added to the
     * configuration later has no matching entry and is skipped.
     */
    public void updateStyles() {
        for (CalendarCategory calendarCategory : configuration.getCalendarCategoryList()) {
            List<DateRange> dateRangeList = calendarCategoryAdapter != null ?
                    calendarCategoryAdapter.getDateRangeListForCategory(calendarCategory.getCalendarCategoryInformation()) : new ArrayList<DateRange>();

            final Map.Entry<MonthCellViewStyle, CalendarCategory> viewDataForCategory = findViewDataForCategory(calendarCategory);

            // The value is checked again because findViewDataForCategory can return a non-matching
            // last entry when the category is absent.
            if (viewDataForCategory != null && calendarCategory.equals(viewDataForCategory.getValue())) {
                monthCellStyleFactory.updateDate(viewDataForCategory.getKey(), dateRangeList);
            }
        }
    }
}
