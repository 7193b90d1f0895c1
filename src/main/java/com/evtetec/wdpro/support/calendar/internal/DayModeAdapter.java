/*
 * Binds one row per day of a date range for the calendar's day mode; each row's date is the range
 * start plus its position in days. For each day it finds a category by asking the category adapter
 * for the ranges of each configured category in list order. That category sets the row's
 * background, font, selectability and spoken description. Taps and setSelectedDate both go through
 * markSelectedDate, which can let the date-selected listener veto the choice, then stores the date
 * and rebinds every row. The DateSelectionHandler must be set before a selection is accepted,
 * because it is called without a null check.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.accessibility.ContentDescriptionBuilder;
import com.evtetec.wdpro.support.calendar.CalendarCategoryAdapter;
import com.evtetec.wdpro.support.calendar.DisneyCalendarUtils;
import com.evtetec.wdpro.support.calendar.DisneyCalendarView;
import com.evtetec.wdpro.support.calendar.configurations.CalendarConfiguration;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;
import com.evtetec.wdpro.support.calendar.model.DateRange;
import com.evtetec.wdpro.support.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Adapter showing one day per item (used by the 'DayMode' of the calendar)
 */
public class DayModeAdapter extends RecyclerView.Adapter<DayModeAdapter.DayViewHolder> {

    private final Context context;

    private CalendarCategoryAdapter calendarCategoryAdapter;

    private final List<CalendarCategory> calendarCategoryList;

    private final DateRange dateRange;

    private final SimpleDateFormat dateHeaderFormatter;

    private final SimpleDateFormat dateNumberFormatter;

    private final SimpleDateFormat accessibleDateFormatter;

    private final CalendarCategory defaultCalendarCategory;

    private final int itemCount;

    /**
     * The currently selected date
     */
    private Calendar selectedDate;

    private DisneyCalendarView.OnDateSelectedListener onDateSelectedListener;

    private DateSelectionHandler dateSelectionHandler;

    /**
     * Formatters, categories, the category adapter and the default category are all read from the
     * configuration once, here. The three formatters share the configuration's locale and time
     * zone, so the displayed and spoken dates agree.
     */
    public DayModeAdapter(Context context, DateRange dateRange, CalendarConfiguration calendarConfiguration) {
        this.context = context;

        this.dateRange = dateRange;

        this.calendarCategoryList = calendarConfiguration.getCalendarCategoryList();

        Locale locale = calendarConfiguration.getLocale();
        TimeZone timeZone = calendarConfiguration.getTimeZone();
        dateHeaderFormatter = new SimpleDateFormat(context.getResources().
                getString(calendarConfiguration.getDayModeDateHeaderFormatId()), locale);
        dateHeaderFormatter.setTimeZone(timeZone);

        dateNumberFormatter = new SimpleDateFormat(context.getResources().
                getString(calendarConfiguration.getDateFormatId()), locale);
        dateNumberFormatter.setTimeZone(timeZone);

        accessibleDateFormatter = new SimpleDateFormat(context.getResources().
                getString(calendarConfiguration.getAccessibleDateFormatId()), locale);
        accessibleDateFormatter.setTimeZone(timeZone);

        calendarCategoryAdapter = calendarConfiguration.getAdapter();

        defaultCalendarCategory = calendarConfiguration.getDefaultCalendarCategory();

        // The +1 makes both ends of the range into rows. The count is fixed at construction.
        itemCount = DisneyCalendarUtils.calculateDaysBetween(dateRange.getStart(), dateRange.getEnd()) + 1;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public DayViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calendar_day_layout, parent, false);

        return new DayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DayViewHolder holder, final int position) {
        // Cloned because add changes the Calendar in place; without the copy, the range start
        // itself would shift on every bind. Position 3 gives the start plus three days.
        holder.calendarDate = (Calendar) dateRange.getStart().clone();
        holder.calendarDate.add(Calendar.DAY_OF_YEAR, position);
        final Date date = holder.calendarDate.getTime();

        /**
         * Set day name and number
         */
        holder.dayNumber.setText(dateNumberFormatter.format(date));
        holder.dayName.setText(dateHeaderFormatter.format(date));

        /**
         * Retrieve the category of the current date (default is pre-assigned one...)
         */
        final CalendarCategory calendarCategory = getDayCategory(holder.calendarDate);
        holder.calendarCategory = calendarCategory;

        /**
         * Background color
         */
        int boxBackground = getCategoryColor(calendarCategory);

        final ContentDescriptionBuilder contentDescriptionBuilder = new ContentDescriptionBuilder(context);

        contentDescriptionBuilder.append(accessibleDateFormatter.format(date));

        /**
         * Whether this day is the selected one
         */
        final boolean theSameDay = DisneyCalendarUtils.isTheSameDay(holder.calendarDate, selectedDate);

        /* Default values */
        boolean selectable = true;
        // These fallbacks apply only when getDayCategory returns null, which happens when no
        // category matched and the configuration's default category is null.
        int selectionColor = R.color.calendar_day_date_background;
        int fontStyle = -1;

        if (calendarCategory != null) {
            selectable = calendarCategory.isSelectable();
            selectionColor = calendarCategory.getSelectionColor();
            fontStyle = calendarCategory.getFontStyle();
        }
        // The description is the accessible date followed by a suffix chosen from the day's
        // selectability and selection state.
        DisneyCalendarUtils.getDateSuffix(contentDescriptionBuilder, selectable, theSameDay);
        holder.itemView.setContentDescription(contentDescriptionBuilder.toString());

        // The selected day gets an oval in the category's selection color instead of the box
        // background, and uses the selected-date text style.
        if (theSameDay) {
            setSelectedDateBackground(holder.dayNumber, ContextCompat.getColor(context, selectionColor));
            ViewUtil.setTextAppearance(holder.dayNumber, R.style.CalendarDaySelectedDate);
        } else {
            /**
             * Apply style for the number of the day
             */
            holder.dayNumber.setBackgroundColor(ContextCompat.getColor(context, boxBackground));
            ViewUtil.setTextAppearance(holder.dayNumber, fontStyle);
        }

        // Applied after the text appearance on every bind, so this dimension is the size shown
        // whichever style was set above.
        holder.dayNumber.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.calendar_day_mode_cell_text_size)
        );

        /**
         * ActionListener
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The handler captures this bind's category. A non-selectable day only notifies
                // the listener and never becomes selected, while a null category leaves the
                // information null but still allows selection.
                CalendarCategoryInformation calendarCategoryInformation = null;
                if (calendarCategory != null) {
                    if (!calendarCategory.isSelectable()) {
                        if (onDateSelectedListener != null) {
                            onDateSelectedListener.onNonSelectableDateTapped();
                        }
                        return;
                    }
                    calendarCategoryInformation = calendarCategory.getCalendarCategoryInformation();
                }
                // markSelectedDate asks the listener, and the handler hears about the view only
                // when the selection was accepted.
                if (view != null && markSelectedDate(calendarCategoryInformation, holder.calendarDate, true)) {
                    dateSelectionHandler.onDayViewSelected(view);
                }
            }
        });
    }

    /**
     * Returns a color resource id. That is the category's box background when it is not -1 and
     * names a color resource, and otherwise the default day background, as for non-selectable
     * categories built with -1.
     */
    private int getCategoryColor(CalendarCategory calendarCategory) {
        if (calendarCategory != null) {
            int boxBackground = calendarCategory.getBoxBackground();
            // -1 means no color
            if (boxBackground != -1 && DisneyCalendarUtils.isColorResource(context, boxBackground)) {
                return boxBackground;
            }
        }
        return R.color.calendar_day_date_background;
    }

    /**
     * Clamps dates outside the range: anything before the start maps to position 0, and anything
     * after the end maps to the last position. A date inside maps to its day offset from the
     * start, so the start plus two days gives position 2.
     */
    public int findPositionForDate(Calendar calendar) {
        if (dateRange.getStart().after(calendar)) {
            return 0;
        } else if (dateRange.getEnd().before(calendar)) {
            return getItemCount() - 1;
        }
        return DisneyCalendarUtils.calculateDaysBetween(dateRange.getStart(), calendar);
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    /**
     * A null date does nothing. A date in a non-selectable category clears the selection and
     * rebinds without calling onSelectionCleared. Any other date is marked, asking the listener
     * only when isNotify is true, and the list scrolls to it once accepted.
     */
    public void setSelectedDate(Calendar calendar, boolean isNotify) {
        if (calendar != null) {
            CalendarCategory calendarCategory = getDayCategory(calendar);
            if (calendarCategory != null && !calendarCategory.isSelectable()) {
                selectedDate = null;
                notifyDataSetChanged();
            } else {
                CalendarCategoryInformation calendarCategoryInformation = null;
                if (calendarCategory != null) {
                    calendarCategoryInformation = calendarCategory.getCalendarCategoryInformation();
                }
                if (markSelectedDate(calendarCategoryInformation, calendar, isNotify)) {
                    dateSelectionHandler.scrollToDate(calendar);
                }
            }
        }
    }

    public void setOnDateSelectedListener(final DisneyCalendarView.OnDateSelectedListener onDateSelectedListener) {
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void setDateSelectionHandler(final DateSelectionHandler dateSelectionHandler) {
        this.dateSelectionHandler = dateSelectionHandler;
    }

    /**
     * onSelectionCleared is called whether or not isNotify is set; isNotify controls only the
     * rebind.
     */
    public void clearSelection(boolean isNotify) {
        selectedDate = null;
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onSelectionCleared();
        }

        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * The first category in list order with a range containing the date wins, so the order in the
     * configuration sets precedence. The adapter is queried for every category on each call, which
     * means once per bound row.
     */
    private CalendarCategory getDayCategory(Calendar calendar) {
        // Retrieve the category of the current date (default is pre-assigned one...)
        if (calendarCategoryAdapter != null) {
            for (CalendarCategory category : calendarCategoryList) {

                List<DateRange> ranges = calendarCategoryAdapter.
                        getDateRangeListForCategory(category.getCalendarCategoryInformation());
                for (DateRange range : ranges) {
                    if (DisneyCalendarUtils.isDateInRange(range, calendar)) {
                        return category;
                    }
                }
            }
        }
        return defaultCalendarCategory;
    }

    /**
     * With notify false the listener is skipped and the date is always selected. The given
     * Calendar is stored as is, so later changes to it move the selection. notifyDataSetChanged
     * rebinds every row, so the previously selected day loses its highlight.
     */
    private boolean markSelectedDate(final CalendarCategoryInformation categoryInformation, final Calendar calendar, final boolean notify) {
        // by default, select the date. Then if the listener is notified, reset the output to its return value.
        boolean select = true;
        if (notify && onDateSelectedListener != null) {
            select = onDateSelectedListener.onDateSelected(calendar, categoryInformation);
        }
        if (select) {
            selectedDate = calendar;
            notifyDataSetChanged();
        }
        return select;
    }

    /**
     * Both intrinsic sizes use the view's height, so the oval is a circle.
     */
    private void setSelectedDateBackground(final View view, final int color) {
        ShapeDrawable selectionDrawable = new ShapeDrawable(new OvalShape());

        selectionDrawable.setIntrinsicHeight(view.getHeight());
        selectionDrawable.setIntrinsicWidth(view.getHeight());
        selectionDrawable.getPaint().setColor(color);

        view.setBackground(selectionDrawable);
    }

    /**
     * Implemented by the owner of this adapter: scrollToDate runs after a programmatic selection
     * is accepted, and onDayViewSelected runs after a tapped one is accepted.
     */
    interface DateSelectionHandler {
        void scrollToDate(final Calendar selectedDate);

        void onDayViewSelected(View view);
    }

    /**
     * Holds the views of a single day
     */
    class DayViewHolder extends RecyclerView.ViewHolder {
        protected TextView dayNumber;
        protected TextView dayName;

        Calendar calendarDate;
        CalendarCategory calendarCategory;

        DayViewHolder(final View itemView) {
            super(itemView);
            this.dayName = (TextView) itemView.findViewById(R.id.calendar_day_name);
            this.dayNumber = (TextView) itemView.findViewById(R.id.calendar_day_number);
        }

        /**
         * Returns a copy so callers cannot change the holder's date. The result is valid only
         * after a bind has set calendarDate.
         */
        public Calendar getCalendarDate() {
            return (Calendar) calendarDate.clone();
        }
    }
}
