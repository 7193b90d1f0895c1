/*
 * Shows calendar days as a horizontal scrolling list backed by a DayModeAdapter, and tells a
 * listener which month is in view. After init wires up the adapter, the layout manager and a
 * scroll listener, every scroll reads the date of the leftmost child into firstVisibleDate and
 * reports it. Selecting a day, or jumping to a date, scrolls that day's view to the left edge.
 * init must run before any other method, because the adapter and the month listener are only set
 * there.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import com.evtetec.wdpro.support.calendar.DisneyCalendarView;
import com.evtetec.wdpro.support.calendar.OnMonthChangeListener;

import java.util.Calendar;

/**
 * Custom RecyclerView that displays the calendar days in a horizontal list.
 *
 * @see DayModeAdapter
 */
public class DayModeRecyclerView extends RecyclerView implements DayModeAdapter.DateSelectionHandler,
		DisneyCalendarView.CalendarModeSelectionHandler {

	/**
	 * Delay in milliseconds between jumping to a date's position and selecting its view, which
	 * gives the jump time to lay the view out.
	 */
	public static final int SELECTION_SCROLL_DELAY = 500;

	public DayModeAdapter adapter;

	public OnMonthChangeListener onMonthChangeListener;
	public Calendar firstVisibleDate;

	public DayModeRecyclerView(Context context) {
		super(context, null, 0);
	}

	public DayModeRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public DayModeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Calendar getFirstVisibleDate() {
		return firstVisibleDate;
	}


	@Override
	public Calendar getSelectedDate() {
		return adapter.getSelectedDate();
	}

	public void init(DayModeAdapter adapter, OnMonthChangeListener onMonthChangeListener) {
		this.adapter = adapter;
		this.onMonthChangeListener = onMonthChangeListener;
		this.adapter.setDateSelectionHandler(this);


		setHasFixedSize(true);
		setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		setAdapter(this.adapter);

		addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				refreshSelection();
			}
		});
	}

	@Override
	public void onDayViewSelected(final View item) {
		// getLeft is measured from this list, so scrolling by it brings the item's left edge to
		// the list's left edge: an item at 240px scrolls by 240, and one partly off-screen at -30
		// scrolls back by 30.
		smoothScrollBy(item.getLeft(), 0);
	}

	public void refreshSelection() {
		// The child under the top-left corner is the first visible day, and its holder gives the
		// date that is stored and reported as the current month.
		View firstVisibleView = findChildViewUnder(0, 0);
		DayModeAdapter.DayViewHolder dayViewHolder = (DayModeAdapter.DayViewHolder) getChildViewHolder(firstVisibleView);
		firstVisibleDate = dayViewHolder.getCalendarDate();
		onMonthChangeListener.onMonthChanged(firstVisibleDate);
	}

	@Override
	public void scrollToDate(Calendar dateToDisplay) {
		// A null date is ignored.
		if (dateToDisplay != null) {
			final int position = ((DayModeAdapter) getAdapter()).findPositionForDate(dateToDisplay);
			scrollToPosition(position);
			// Wait for the scroll to lay out the target view before selecting it
			postDelayed(new Runnable() {
				@Override
				public void run() {
					// Still null if the view has not been laid out within the delay, in which case
					// nothing is selected.
					View view = getLayoutManager().findViewByPosition(position);
					if (view != null) {
						onDayViewSelected(view);
						view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
					}
				}
			}, SELECTION_SCROLL_DELAY);
		}
	}

	@Override
	public void setSelectedDate(Calendar dateSelected, boolean shouldNotify) {
		adapter.setSelectedDate(dateSelected, shouldNotify);
		// The month listener is told about the new date whatever shouldNotify is, since that flag
		// is only passed to the adapter.
		onMonthChangeListener.onMonthChanged(dateSelected);
	}
}
