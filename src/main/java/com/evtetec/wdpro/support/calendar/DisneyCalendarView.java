/*
 * Shows a date range either as a month grid or as a day strip, and switches between the two views
 * with a fade and height animation when toggling is enabled. configure must run before the other
 * public methods, because it sets the configuration, formatters, animations and adapters that they
 * use. The flags dayModeOn and toggleModeOn decide which of the two adapters get built, and each
 * method repeats the same checks so that it only touches a mode that exists. Data changes arrive
 * through onDataSetChange and refresh the built modes. Month changes arrive through
 * onMonthChanged, which updates the headers and passes the month on to the outside listener.
 */
package com.evtetec.wdpro.support.calendar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.anim.ResizeHeightAnimation;
import com.evtetec.wdpro.support.calendar.configurations.CalendarConfiguration;
import com.evtetec.wdpro.support.calendar.internal.DayModeAdapter;
import com.evtetec.wdpro.support.calendar.internal.DayModeRecyclerView;
import com.evtetec.wdpro.support.calendar.internal.HeaderAccessibilityDelegate;
import com.evtetec.wdpro.support.calendar.internal.MonthModeAdapter;
import com.evtetec.wdpro.support.calendar.internal.MonthModeRecyclerView;
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;
import com.evtetec.wdpro.support.calendar.model.DateRange;
import com.evtetec.wdpro.support.util.AccessibilityUtil;
import com.evtetec.wdpro.support.util.ViewUtil;
import com.evtetec.wdpro.support.views.DebouncedOnClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calendar with two modes, a month mode and a day mode.
 * The mode can be toggled when toggle mode is enabled in the configuration.
 */
public class DisneyCalendarView extends FrameLayout implements OnMonthChangeListener, DataObserver {

    /**
     * Transition time to toggle between two calendar modes
     */
    public static final int TRANSITION_TIME = 200;
    /**
     * Debounce interval in ms for the calendar mode toggle button
     */
    public static final int TOGGLE_INTERVAL = 600;


    /**
     * The two views are stacked inside calendarContainer, and their visibility is the live record
     * of which mode is shown; the toggle click reads the month view's visibility to decide the
     * next mode.
     */
    public final MonthModeRecyclerView monthModeRecyclerView;
    public final DayModeRecyclerView dayModeRecyclerView;
    public final TextView monthHeader;
    public final TextView yearHeader;
    public final TextView secondaryHeader;
    public final FrameLayout legendsContainer;
    public final View calendarContainer;
    public final ImageButton toggleButton;
    /**
     * An adapter is only created for a mode that initializeCalendars builds: day only when
     * dayModeOn or toggleModeOn, month only when !dayModeOn or toggleModeOn. Otherwise it stays
     * null, which is why callers repeat those conditions.
     */
    public MonthModeAdapter monthModeAdapter;
    public DayModeAdapter dayModeAdapter;
    /**
     * Null until configure is called, so methods that read it must not run before then.
     */
    public CalendarConfiguration configuration;
    /**
     * Built in configure with the configured locale and time zone, and used by onMonthChanged to
     * render the header text.
     */
    public SimpleDateFormat monthFormatter;
    public SimpleDateFormat yearFormatter;
    public OnMonthChangedListener onMonthChangedListener;
    public View monthYearHeader;

    /**
     * dayModeOn holds the mode being shown, or during a toggle the mode being switched to.
     * toggleModeOn means both modes are built and the toggle button is shown.
     */
    public boolean dayModeOn = false;
    public boolean toggleModeOn = false;

    /**
     * Created once per configure and reused by every toggle; each run replaces the animation
     * listener on them.
     */
    public Animation fadeIn;
    public Animation fadeOut;

    public DisneyCalendarView(Context context) {
        this(context, null, 0);
    }

    public DisneyCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisneyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        // Inflating with this view as root attaches the layout as children, so the findViewById
        // calls below resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.calendar_view, this);

        monthHeader = (TextView) findViewById(R.id.calendar_month_header);
        yearHeader = (TextView) findViewById(R.id.calendar_year_header);
        secondaryHeader = (TextView) findViewById(R.id.calendar_secondary_header);
        monthModeRecyclerView = (MonthModeRecyclerView) findViewById(R.id.calendar_month_mode_recycler);
        dayModeRecyclerView = (DayModeRecyclerView) findViewById(R.id.calendar_day_mode_recycler);
        legendsContainer = (FrameLayout) findViewById(R.id.calendar_legends_container);
        monthYearHeader = findViewById(R.id.calendar_month_year_header);
        calendarContainer = findViewById(R.id.calendar_container);
        toggleButton = (ImageButton) findViewById(R.id.calendar_mode_toggle);
        // TOGGLE_INTERVAL is passed to the listener and is documented as the debounce interval, so
        // it keeps repeated taps from starting overlapping transitions.
        toggleButton.setOnClickListener(new DebouncedOnClickListener(TOGGLE_INTERVAL) {
            @Override
            public void onDebouncedClick(View v) {
                // The flag flips to the target mode before any animation starts. Hide, resize and
                // show all read it to pick the outgoing and incoming views: a visible month view
                // means the target is day mode.
                dayModeOn = monthModeRecyclerView.getVisibility() == VISIBLE;
                updateSwitchButtonState();
                smoothToggleCalendarMode(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Only after the whole fade, resize and fade chain ends are the final
                        // visibilities set, the selection or scroll position copied across, and
                        // the new mode announced.
                        toggleCalendarMode();
                        transferSelectedDate();
                        announceModeChanged();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    /**
     * Announces the current calendar mode for accessibility.
     */
    private void announceModeChanged() {
        // dayModeOn already holds the new mode here, so the announcement names the mode just
        // entered.
        int modeResId = dayModeOn ? R.string.calendar_accessibility_mode_day : R.string.calendar_accessibility_mode_month;
        String modeText = getResources().getString(modeResId);
        String modeChangedAnnounceText =
                getResources().getString(R.string.calendar_accessibility_mode_switch_announce, modeText);
        toggleButton.announceForAccessibility(modeChangedAnnounceText);
    }

    private void initAnimation() {
        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(TRANSITION_TIME);

        fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(TRANSITION_TIME);
    }

    /**
     * It will initialize the day mode and month mode calendars that are to be displayed based
     * on the configuration
     */
    private void initializeCalendars() {
        // Both ends are sanitized with the same time zone and first day of week as the dates later
        // compared against them, so range checks and adapters agree on day boundaries.
        final TimeZone timeZone = configuration.getTimeZone();
        final int firstDayOfWeek = configuration.getFirstDayOfWeek();

        Calendar start = DisneyCalendarUtils
                .sanitizeDate(configuration.getStartDate(), timeZone, firstDayOfWeek);
        Calendar end = DisneyCalendarUtils
                .sanitizeDate(configuration.getEndDate(), timeZone, firstDayOfWeek);

        final DateRange dateRange = new DateRange(start, end);

        // This view registers itself as the observer of the configured adapter, and of the month
        // cell adapter when one exists. Their changes come back through onDataSetChange.
        configuration.getAdapter().bindDataObserver(this);
        if (configuration.getMonthCellViewAdapter() != null) {
            configuration.getMonthCellViewAdapter().bindDataObserver(this);
        }

        // Example: dayModeOn=true with toggle off builds only day mode, dayModeOn=false with
        // toggle off builds only month mode, and toggle on builds both.
        if (dayModeOn || toggleModeOn) {

            dayModeAdapter = new DayModeAdapter(getContext(), dateRange, configuration);
            dayModeRecyclerView.init(dayModeAdapter, this);

            // When a main header label is set, it is shown in the day-mode header and the
            // month/year header is pushed to the end. The cast assumes the month/year header view
            // in the layout is a LinearLayout.
            if (configuration.getMainHeaderLabel() != null) {
                final TextView dayModeMainHeader = (TextView) findViewById(R.id.calendar_day_mode_main_header);
                dayModeMainHeader.setText(configuration.getMainHeaderLabel());
                dayModeMainHeader.setVisibility(View.VISIBLE);
                ViewUtil.setTextAppearance(dayModeMainHeader, R.style.CalendarMonthHeader);
                ((LinearLayout) monthYearHeader).setGravity(Gravity.END);
            }
        }

        if (!dayModeOn || toggleModeOn) {
            secondaryHeader.setVisibility(configuration.hasMainHeader() ? View.VISIBLE : View.GONE);
            ViewUtil.setTextAppearance(secondaryHeader, configuration.getMainHeaderStyle());
            secondaryHeader.setText(configuration.getMainHeaderLabel());

            ViewCompat.setAccessibilityDelegate(monthYearHeader,
                    new HeaderAccessibilityDelegate(getContext(), monthModeRecyclerView, R.string.calendar_accessibility_header_hint));

            // The month recycler builds its own adapter and returns it, so this field stays in
            // step with the view.
            monthModeAdapter = monthModeRecyclerView.setUpAdapter(dateRange, this, configuration, legendsContainer);
        }

        // Sets the initial visibility without animation.
        toggleCalendarMode();
    }

    /**
     * Inclusive check, since && binds tighter than ||. Example: a range of 1 to 10 with date 1
     * fails before() but passes start.equals, so it is accepted. Callers pass a date sanitized the
     * same way, so equals matches on the same day.
     */
    private boolean isDateWithinRange(final Calendar date) {
        final Calendar start = DisneyCalendarUtils
                .sanitizeDate(configuration.getStartDate(), configuration.getTimeZone(),
                        configuration.getFirstDayOfWeek());
        final Calendar end = DisneyCalendarUtils
                .sanitizeDate(configuration.getEndDate(), configuration.getTimeZone(), configuration.getFirstDayOfWeek());

        return start.before(date) && end.after(date) || start.equals(date) || end.equals(date);
    }

    /**
     * It is the method called when we have a data update that should be reflected into the calendar
     */
    private void notifyAdapterDataChange(boolean clearSelection) {
        // Clears without notifying the selection listener, since this comes from a data refresh
        // rather than a user action.
        if (clearSelection) {
            clearSelection(false);
        }

        if (dayModeOn || toggleModeOn) {
            dayModeAdapter.notifyDataSetChanged();
        }

        if (!dayModeOn || toggleModeOn) {
            monthModeRecyclerView.updateStyles();
        }
    }

    /**
     * Sends both focus events to the month/year header only on API 14 and above, and only when
     * AccessibilityUtil reports a screen reader is running, so the new month gets read aloud.
     */
    private void refreshHeaderFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && AccessibilityUtil.getInstance(getContext()).isVoiceOverEnabled()) {
            monthYearHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            monthYearHeader.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    /**
     * dayModeOn already holds the target mode, so true fades out the month view and false fades
     * out the day view.
     */
    private void smoothHideRecyclerViews(final Animation.AnimationListener endListener) {
        fadeOut.setAnimationListener(endListener);
        if (dayModeOn) {
            monthModeRecyclerView.startAnimation(fadeOut);
        } else {
            dayModeRecyclerView.startAnimation(fadeOut);
        }
    }

    /**
     * The incoming view is set INVISIBLE, not VISIBLE; toggleCalendarMode makes it VISIBLE once
     * the whole chain ends.
     */
    private void smoothShowRecyclerViews(final Animation.AnimationListener endListener) {

        if (dayModeOn) {
            dayModeRecyclerView.setVisibility(INVISIBLE);
            dayModeRecyclerView.startAnimation(fadeIn);
        } else {
            monthModeRecyclerView.setVisibility(INVISIBLE);
            monthModeRecyclerView.startAnimation(fadeIn);
        }

        fadeIn.setAnimationListener(endListener);
    }

    /**
     * The outgoing view is set GONE first, so only the incoming view takes space while
     * calendarContainer is resized.
     */
    private void smoothResizeContainer(final Animation.AnimationListener endListener) {
        if (dayModeOn) {
            monthModeRecyclerView.setVisibility(GONE);
        } else {
            dayModeRecyclerView.setVisibility(GONE);
        }

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setInterpolator(new DecelerateInterpolator());

        // Old and new heights swap with the direction. In both directions the month side is
        // measured from the month view's selected view rather than the whole grid.
        int heightOld;
        int heightNew;
        View selectedView = monthModeRecyclerView.findSelectedView();
        if (dayModeOn) {
            heightOld = ViewUtil.getRealHeight(selectedView); // month mode week height
            heightNew = ViewUtil.getRealHeight(dayModeRecyclerView); // day mode week height
        } else {
            heightOld = ViewUtil.getRealHeight(dayModeRecyclerView); // day mode week height
            heightNew = ViewUtil.getRealHeight(selectedView);// month mode week height
        }

        Animation animation = new ResizeHeightAnimation(calendarContainer, heightOld, heightNew);
        animation.setDuration(TRANSITION_TIME);
        animationSet.addAnimation(animation);

        animationSet.setAnimationListener(endListener);

        calendarContainer.startAnimation(animationSet);
    }

    /**
     * Chains the steps by nesting listeners: fade out, then resize, then fade in, and only then
     * the caller's endListener.
     */
    private void smoothToggleCalendarMode(final Animation.AnimationListener endListener) {
        smoothHideRecyclerViews(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                smoothResizeContainer(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        smoothShowRecyclerViews(endListener);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The instant visibility switch used both at setup and at the end of an animated toggle. Day
     * mode also refreshes its adapter, so dayModeAdapter must exist whenever dayModeOn is true.
     */
    private void toggleCalendarMode() {
        if (dayModeOn) {
            dayModeRecyclerView.setVisibility(VISIBLE);
            dayModeAdapter.notifyDataSetChanged();
            monthModeRecyclerView.setVisibility(GONE);
        } else {
            monthModeRecyclerView.setVisibility(VISIBLE);
            dayModeRecyclerView.setVisibility(GONE);
        }
    }

    /**
     * src is the mode being left and dest the mode entered, both picked from the already flipped
     * dayModeOn.
     */
    private void transferSelectedDate() {

        CalendarModeSelectionHandler src =
                (dayModeOn) ? monthModeRecyclerView : dayModeRecyclerView;
        CalendarModeSelectionHandler dest =
                (dayModeOn) ? dayModeRecyclerView: monthModeRecyclerView;

        Calendar selectedDate = src.getSelectedDate();
        if (selectedDate != null) {
            // false keeps the carried-over selection from notifying listeners again, because the
            // date did not change.
            dest.setSelectedDate(selectedDate, false );
        } else {
            // no selected date, so scroll to the first visible date instead
            dest.scrollToDate(src.getFirstVisibleDate());
        }


    }

    /**
     * The icon and description describe the mode a tap would switch to, so in day mode the button
     * shows the month icon and says month.
     */
    private void updateSwitchButtonState() {
        final int resId = dayModeOn ? R.drawable.icon_calendar_month_mode : R.drawable.icon_calendar_day_mode;
        toggleButton.setImageDrawable(ViewUtil.getDrawable(getContext(), resId));

        int modeResId = dayModeOn ? R.string.calendar_accessibility_mode_month : R.string.calendar_accessibility_mode_day;
        String modeText = getResources().getString(modeResId);
        String contentDescription = getResources().getString(R.string.calendar_accessibility_mode_switch, modeText);
        toggleButton.setContentDescription(contentDescription);
    }

    /**
     * Clear the calendar selection.
     */
    public void clearSelection() {
        clearSelection(true);
    }

    /**
     * The flag is passed on to each built adapter; the no-argument overload passes true, while
     * internal refresh paths pass false.
     */
    public void clearSelection(boolean notifySelectionCleared) {
        if (dayModeOn || toggleModeOn) {
            dayModeAdapter.clearSelection(notifySelectionCleared);
        }

        if (!dayModeOn || toggleModeOn) {
            monthModeAdapter.clearSelection(notifySelectionCleared);
        }
    }

    /**
     * Configure the Disney calendar with the {@link CalendarConfiguration}
     */
    public void configure(CalendarConfiguration configuration) {
        // Stored first, because every step below and every later public call reads it.
        this.configuration = configuration;

        Locale locale = configuration.getLocale();
        TimeZone timeZone = configuration.getTimeZone();

        monthHeader.setVisibility(configuration.hasMonthHeader() ? View.VISIBLE : View.GONE);
        ViewUtil.setTextAppearance(monthHeader, configuration.getMonthHeaderStyle());

        // Both header patterns come from string resources and are given the configured time zone,
        // so the header names the month as seen in that zone and not in the device's.
        monthFormatter = new SimpleDateFormat(getResources().getString(configuration.getMonthHeaderFormatId()), locale);
        monthFormatter.setTimeZone(timeZone);

        yearFormatter = new SimpleDateFormat(getResources().getString(configuration.getYearHeaderFormatId()), locale);
        yearFormatter.setTimeZone(timeZone);

        yearHeader.setVisibility(configuration.hasMonthHeader() ? View.VISIBLE : View.GONE);
        ViewUtil.setTextAppearance(yearHeader, configuration.getYearHeaderStyle());

        // The mode flags must be set before initializeCalendars and updateSwitchButtonState,
        // because both branch on them.
        this.dayModeOn = configuration.isDayModeOn();
        this.toggleModeOn = configuration.isToggleModeOn();
        toggleButton.setVisibility(toggleModeOn ? VISIBLE : GONE);

        initAnimation();
        initializeCalendars();
        updateSwitchButtonState();
    }

    @Override
    public void onDataSetChange() {
        // Whether a data change also clears the selection is decided per configuration.
        notifyAdapterDataChange(configuration.isClearCalendarSelectionEnabled());
    }

    @Override
    public void onMonthChanged(Calendar month) {
        // A null month is ignored entirely, and the outside listener is not called either.
        if (month != null) {
            String dateString = monthFormatter.format(month.getTime());
            String yearString = yearFormatter.format(month.getTime());

            // Only update the headers when their text actually changes.
            if (!yearString.equals(yearHeader.getText())) {
                yearHeader.setText(yearString);
            }

            // Focus is only refreshed when the month text changes. Moving from December to January
            // updates both headers and announces once, while a repeat call for the same month
            // changes nothing.
            if (!dateString.equals(monthHeader.getText())) {
                monthHeader.setText(dateString);
                refreshHeaderFocus();
            }


            // Called for every non-null month, even when neither header text changed.
            if (onMonthChangedListener != null) {
                onMonthChangedListener.onChangedMonth(month);
            }
        }
    }

    /**
     * Call after configure. With toggling on, both modes get the same listener, so selections in
     * either mode reach it.
     */
    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        if (dayModeOn || toggleModeOn) {
            dayModeAdapter.setOnDateSelectedListener(onDateSelectedListener);
        }

        if (!dayModeOn || toggleModeOn) {
            monthModeRecyclerView.setOnDateSelectedListener(onDateSelectedListener);
        }
    }

    public void setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener) {
        this.onMonthChangedListener = onMonthChangedListener;
    }

    /**
     * Clears the selection silently, stores the new end date, rebuilds only the month-mode adapter
     * from a freshly sanitized range, and then animates the month view to its new height.
     */
    public void setEndDate(Calendar endDate) {
        clearSelection(false);

        configuration.setEndDate(endDate);

        TimeZone timeZone = configuration.getTimeZone();
        int firstDayOfWeek = configuration.getFirstDayOfWeek();
        Calendar start = DisneyCalendarUtils.sanitizeDate(configuration.getStartDate(), timeZone, firstDayOfWeek);
        Calendar end = DisneyCalendarUtils.sanitizeDate(configuration.getEndDate(), timeZone, firstDayOfWeek);
        final DateRange dateRange = new DateRange(start, end);

        monthModeAdapter = monthModeRecyclerView
                .setUpAdapter(dateRange, this, configuration, legendsContainer);

        monthModeRecyclerView.smoothAdjustComponentHeight();
    }

    /**
     * Select the specific date if it is within the configured date range.
     */
    public void setSelectedDate(Calendar date) {
        // Sanitized the same way as the range bounds, so the inclusive check compares like with
        // like. Dates outside the range are dropped with no callback.
        Calendar sanitized = DisneyCalendarUtils
                .sanitizeDate(date, configuration.getTimeZone(), configuration.getFirstDayOfWeek());

        if (isDateWithinRange(sanitized)) {
            // Selects in whichever mode is shown and passes true, so listeners are notified,
            // unlike the silent copy made during a toggle.
            CalendarModeSelectionHandler handler =
                    (dayModeOn) ? dayModeRecyclerView : monthModeRecyclerView;
            handler.setSelectedDate(sanitized, true);
        }

    }

    // defines a handler of selection events for calendar modes
    public interface CalendarModeSelectionHandler {
        void setSelectedDate(Calendar date, boolean notify);
        Calendar getSelectedDate();
        void scrollToDate(Calendar date);
        Calendar getFirstVisibleDate();
    }

    /**
     * Observer to handle the onMonthChange.
     */
    public interface OnMonthChangedListener {
        void onChangedMonth(Calendar calendar);
    }

    /**
     * Handed to the day adapter, the month recycler view, or both, depending on which modes
     * configure built.
     */
    public interface OnDateSelectedListener {

        /**
         * Date was tapped and it is selectable.
         *
         * @return true value if date was selected.
         */
        boolean onDateSelected(Calendar date, CalendarCategoryInformation attributes);

        /**
         * Invoked when a Non selectable date is tapped.
         */
        void onNonSelectableDateTapped();

        /**
         * Invoked when the selection is cleared.
         */
        public void onSelectionCleared();
    }
}
