/*
 * Shows one month as a seven-column grid: the first seven adapter positions are weekday headers
 * and the rest are day cells, each styled and labelled through a shared style factory. Before
 * cells bind, a caller must run init to set the formatters, style factory and decorations,
 * setSelectionManager to supply the selection target, and stylize to build the month model and
 * header labels, because binding reads all of them. A tap on a selectable cell goes through
 * setSelectDate to the selection manager, and the old and new cells are re-bound on a later
 * handler turn. focusDayOfMonth moves accessibility focus to a day after a delay.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.calendar.CalendarMonthCellViewAdapter;
import com.evtetec.wdpro.support.calendar.DisneyCalendarUtils;
import com.evtetec.wdpro.support.calendar.configurations.CalendarConfiguration;
import com.evtetec.wdpro.support.calendar.configurations.DateAccessibilitySuffixProvider;
import com.evtetec.wdpro.support.calendar.decoration.HeaderDividerItemDecoration;
import com.evtetec.wdpro.support.util.AccessibilityUtil;
import com.evtetec.wdpro.support.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class MonthCellRecyclerView extends RecyclerView {

    /**
     * Multiplier on the month separation for the outer margin of the first month, and for the
     * right margin of the last month when it is not short.
     */
    public static final int FIRST_LAST_MONTH_PADDING_FACTOR = 4;
    /**
     * Smaller multiplier for the last month's right margin when that month is flagged as short.
     */
    public static final int MESSAGE_VIEW_PADDING_FACTOR = 2;
    public static final int HEADER_VIEW_TYPE = 1;
    public static final int DAY_VIEW_TYPE = 2;
    public static final int GRID_SIZE = 7;
    /**
     * Weekday header texts for the seven header cells, read by position 0 to 6; stylize fills this
     * array in place.
     */
    public final String[] dayLabels = new String[GRID_SIZE];
    public DateAccessibilitySuffixProvider dateAccessibilitySuffixProvider;
    public SimpleDateFormat dateFormatter;
    public SimpleDateFormat accessibleDateFormatter;
    public MonthModeRecyclerView.SelectionManager selectionManager;
    public MonthCellStyleFactory monthCellStyleFactory;
    public MonthModel monthModel;
    public CalendarMonthCellViewAdapter monthCellViewAdapter;
    public boolean accessibilityCategoryNameEnabled;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view;
     * used to defer item-change notifications.
     */
    public Handler handler;

    public MonthCellRecyclerView(Context context) {
        this(context, null);
    }

    public MonthCellRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthCellRecyclerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
        // Seven spans per row, so each row holds one week and the header row takes exactly the
        // first seven positions.
        setLayoutManager(new GridLayoutManager(getContext(), GRID_SIZE));
        setAdapter(new GridAdapter());
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * The lookup runs after the delay; the model maps the day to an adapter position, that index
     * is used as a child index, and if no child exists there nothing is sent.
     */
    public void focusDayOfMonth(final int dayOfMonth, int millisecondDelay) {
       postDelayed(new Runnable() {
           @Override
           public void run() {
               int dayOfMonthPosition = monthModel.getDayOfMonthPosition(dayOfMonth);
               View view = getLayoutManager().getChildAt(dayOfMonthPosition);
               if (view != null) {
                   view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
               }
           }
       }, millisecondDelay);
    }

    public Calendar getFirstDayOfMonth() {
        return monthModel.getFirstDayOfMonth();
    }

    private class GridAdapter extends RecyclerView.Adapter<DayViewHolder> {

        /**
         * Holder of the last cell tapped through this adapter, so its selected look can be
         * refreshed when another cell is tapped; null until the first tap.
         */
        public RecyclerView.ViewHolder previousSelected;

        public GridAdapter() {
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions, so a rebuilt month reuses the same ids for the same grid
            // slots.
            return position;
        }

        @Override
        public void onBindViewHolder(final DayViewHolder holder, int position) {
            // Positions 0 to 6 bind a weekday label with the header style; every later position
            // binds a date from the model.
            final boolean isDayHeader = isDayHeader(position);
            View.OnClickListener listener = null;

            if (isDayHeader) {
                holder.bind(dayLabels[position], monthCellStyleFactory.getDayHeaderStyle());
            } else {
                Calendar day = monthModel.getDate(position);
                // The selected state compares by calendar day only, against the selection
                // manager's current date.
                boolean selectedDate = DisneyCalendarUtils.isTheSameDay(day, selectionManager.getSelectedDate());
                MonthCellViewStyle monthCellViewStyle = monthCellStyleFactory.getStyleType(monthModel, day);
                holder.bind(dateFormatter.format(day.getTime()), getAccessibilityLabel(day), getAccessibilitySuffixLabel(day), accessibilityCategoryNameEnabled, monthCellViewStyle, selectedDate);
                // An optional configured adapter gets a second pass over the same holder after the
                // default bind, so it can override what bind set.
                if (monthCellViewAdapter != null) {
                    monthCellViewAdapter.onBindViewHolder(holder, day, selectedDate, monthCellViewStyle);
                }
                // Only selectable styles get a click listener; all other cells, headers included,
                // get null, which clears any listener left from a recycled holder.
                if (monthCellViewStyle.isSelectable()) {
                    listener = new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on a cell that is already selected does nothing.
                            if (!v.isSelected()) {
                                // The date is looked up again from the holder's current position
                                // rather than captured, because the holder may have been rebound
                                // to another slot since this listener was built.
                                Calendar day = monthModel.getDate(getLayoutManager().getPosition(holder.monthCellView));
                                setSelectDate(day, true);
                                // Both refreshes go through the handler and run after this click
                                // returns; a null previous holder is skipped.
                                notifyViewHolderChanged(previousSelected);
                                notifyViewHolderChanged(holder);
                                previousSelected = holder;
                                // When the screen reader check is on, the selection manager is
                                // also told about the click separately.
                                if (AccessibilityUtil.getInstance(holder.itemView.getContext()).isVoiceOverEnabled()) {
                                    selectionManager.onNonInteractiveDateClicked();
                                }
                            }
                        }
                    };
                }
            }

            holder.monthCellView.setOnClickListener(listener);
        }

        private void notifyViewHolderChanged(RecyclerView.ViewHolder holder) {
            if (holder != null) {
                handler.post(new MonthCellRecyclerView.ViewHolderNotify(holder, getAdapter()));
            }
        }

        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Without a configured adapter every cell, header or day, is a plain MonthCellView in
            // a DayViewHolder; otherwise the configured adapter builds holders for both view
            // types.
            return monthCellViewAdapter == null ? new DayViewHolder(new MonthCellView(parent.getContext()))
                    : monthCellViewAdapter.createMonthCellViewHolder(parent, viewType) ;
        }

        @Override
        public int getItemCount() {
            return monthModel.getTotalDaysShown();
        }

        private boolean isDayHeader(int position) {
            return (position < GRID_SIZE);
        }

        @Override
        public int getItemViewType(int position) {
            return isDayHeader(position) ? HEADER_VIEW_TYPE : DAY_VIEW_TYPE;
        }
    }

    private String getAccessibilityLabel(Calendar day) {
        return accessibleDateFormatter.format(day.getTime());
    }

    private String getAccessibilitySuffixLabel(Calendar day) {
        // Returns an empty string when no suffix provider was configured, so the cell's
        // description gains nothing.
        return dateAccessibilitySuffixProvider != null ? dateAccessibilitySuffixProvider.getAccessibilitySuffix(day) : "";
    }

    /**
     * Both formatters use the configuration's time zone and the style factory's locale, so this
     * must run before any day cell binds.
     */
    public void init(CalendarConfiguration calendarConfiguration, MonthCellStyleFactory monthCellStyleFactory) {
        TimeZone timeZone = calendarConfiguration.getTimeZone();
        this.monthCellStyleFactory = monthCellStyleFactory;
        dateFormatter = new SimpleDateFormat(getResources().getString(calendarConfiguration.getDateFormatId()), monthCellStyleFactory.getLocale());
        dateFormatter.setTimeZone(timeZone);
        accessibleDateFormatter = new SimpleDateFormat(getResources().getString(calendarConfiguration.getAccessibleDateFormatId()), monthCellStyleFactory.getLocale());
        accessibleDateFormatter.setTimeZone(timeZone);
        monthCellViewAdapter = calendarConfiguration.getMonthCellViewAdapter();
        dateAccessibilitySuffixProvider = calendarConfiguration.getDateAccessibilitySuffixProvider();
        accessibilityCategoryNameEnabled = calendarConfiguration.isAccessibilityCategoryNameEnabled();
        // A configured decoration list replaces the default header divider entirely, and a
        // non-null empty list leaves the grid with no decorations; decorations are added rather
        // than replaced, so each call to init adds another set.
        if (calendarConfiguration.getItemDecorations() != null) {
            for (ItemDecoration itemDecoration : calendarConfiguration.getItemDecorations()) {
                addItemDecoration(itemDecoration);
            }
        } else {
            addItemDecoration(new HeaderDividerItemDecoration(getContext(), R.dimen.margin_normal));
        }
    }

    /**
     * Re-checks selectability through the style factory, so a non-selectable date passed here is
     * ignored; the focus flag goes to the selection manager unchanged.
     */
    public void setSelectDate(Calendar date, boolean focus) {
        MonthCellViewStyle styleType = monthCellStyleFactory.getStyleType(monthModel, date);
        if (styleType.isSelectable()) {
            selectionManager.selectDate(date, focus);
        }
    }

    public void setSelectionManager(MonthModeRecyclerView.SelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    /**
     * index and positions place this month in the surrounding list; only the first and last months
     * get new layout params, and middle months keep whatever they had.
     */
    public void stylize(int index, int positions, boolean lastMonthIsShort, Calendar date, CalendarConfiguration calendarConfiguration) {
        // margins space the first and last months, padding separates the days from the border
        int sideSeparation =  getResources().getDimensionPixelSize(R.dimen.calendar_view_separation_wide);
        int topSeparation =  getResources().getDimensionPixelSize(R.dimen.calendar_view_separation_thin);
        int monthSeparation =  getResources().getDimensionPixelSize(R.dimen.calendar_month_separation);

        if (index == 0 || index == positions - 1 ) {
            // Example with a month separation of 10 px: the first month gets a 40 px left and 10
            // px right margin; a last month gets 10 px left and 40 px right, or 20 px right when
            // short; a single month (index 0, positions 1) gets 40 px left and 40 or 20 px right.
            int left = index == 0 ? monthSeparation * FIRST_LAST_MONTH_PADDING_FACTOR : monthSeparation;
            int right = monthSeparation;
            // the last month gets extra space to the right, less when it is short
            if (index == positions - 1) {
                if (lastMonthIsShort) {
                    right = monthSeparation * MESSAGE_VIEW_PADDING_FACTOR;
                } else {
                    right = monthSeparation * FIRST_LAST_MONTH_PADDING_FACTOR;
                }
            }
            MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(left, 0, right, 0);
            setLayoutParams(layoutParams);
        }
        // The bottom padding uses the wide separation, like the sides, not the thin top value.
        setPadding(sideSeparation, topSeparation, sideSeparation, sideSeparation);
        ViewUtil.setBorder(getContext(), this, R.dimen.calendar_month_border_width, R.color.calendar_border_color, R.dimen.button_radius);
        // Only the grid container is excluded from accessibility; each cell sets its own
        // importance when it binds.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        // A fresh model is built for the given date on every call, and the header labels are
        // written into the shared dayLabels array before the model is swapped in.
        MonthModel monthModel = new MonthModel(date);
        monthModel.loadDayHeaders(dayLabels, getResources().getString(calendarConfiguration.getMonthModeDateHeaderFormatId()), monthCellStyleFactory.getLocale());
        this.monthModel = monthModel;
        // Notifies a change over the full range of the new model, so those cells rebind against
        // it.
        getAdapter().notifyItemRangeChanged(0, monthModel.getTotalDaysShown(), null);
    }

    /**
     * Deferred change notification for a single holder, posted through the handler.
     */
    private static class ViewHolderNotify implements Runnable {

        public final Adapter adapter;
        public final RecyclerView.ViewHolder viewHolder;

        public ViewHolderNotify(RecyclerView.ViewHolder viewHolder, Adapter adapter) {
            this.viewHolder = viewHolder;
            this.adapter = adapter;
        }

        @Override
        public void run() {
            // The position is read when this runs, not when it was posted, and a holder that has
            // lost its position by then, for example after recycling, is skipped.
            if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(viewHolder.getAdapterPosition());
            }
        }
    }

}
