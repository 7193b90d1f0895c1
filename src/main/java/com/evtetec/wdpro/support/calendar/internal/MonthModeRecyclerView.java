/*
 * A horizontally scrolling list of months that keeps the centred month, the selected date and the
 * view heights in step. Every programmatic scroll goes through the private scrollToPosition, which
 * jumps at once and posts a runnable that fires SCROLL_DURATION later to refresh the selection and
 * then run optional follow-up work; the idle-scroll listener refreshes after user swipes too.
 * refreshSelection takes the child under the horizontal centre, animates this view, its parent and
 * neighbouring items to that child's height, and reports the month to onMonthChangeListener.
 * SelectionManager holds the selected date shared with the adapter and legend. setUpAdapter must
 * run before the other methods, because it creates the adapter, configuration, selection manager
 * and listener they use.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.anim.AnimationListenerAdapter;
import com.evtetec.wdpro.support.anim.ResizeHeightAnimation;
import com.evtetec.wdpro.support.calendar.DisneyCalendarView;
import com.evtetec.wdpro.support.calendar.OnMonthChangeListener;
import com.evtetec.wdpro.support.calendar.configurations.CalendarConfiguration;
import com.evtetec.wdpro.support.calendar.model.CalendarCategory;
import com.evtetec.wdpro.support.calendar.model.CalendarCategoryInformation;
import com.evtetec.wdpro.support.calendar.model.DateRange;
import com.evtetec.wdpro.support.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MonthModeRecyclerView extends PeekingRecyclerView implements AccessibilityComponent, DisneyCalendarView.CalendarModeSelectionHandler {

	public MonthModeAdapter adapter;
	public OnMonthChangeListener onMonthChangeListener;
	public SimpleDateFormat accessibleMonthFormatter;
	public DisneyCalendarView.OnDateSelectedListener onDateSelectedListener;
	public CalendarConfiguration configuration;
	public SelectionManager selectionManager;
	/**
	 * Latest post-scroll runnable; SelectionManager.selectDate removes it so a pending refresh
	 * does not run after a selection.
	 */
	public Runnable scrollToDateRunnable;
	public MonthsViewAccessibilityDelegate monthsViewAccessibilityDelegate;
	/**
	 * Stays -1 until setSelectedDate or the private scrollToDate targets a month.
	 */
	public int position = -1;

	public static final int HEIGHT_ANIMATION_DURATION = 200;
	public static final int SCROLL_DURATION = 500;

	public MonthModeRecyclerView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MonthModeRecyclerView(final Context context) {
		super(context, null, 0);
		initialize();
	}

	public MonthModeRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	/**
	 * Shared by all constructors; the scroll listener makes a user swipe refresh height and month
	 * once scrolling settles to idle.
	 */
	private void initialize() {
		setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		setFocusable(false);
		setVerticalScrollBarEnabled(false);
		addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
				if (newState == SCROLL_STATE_IDLE) {
					refreshSelection();
				}
			}
		});
		monthsViewAccessibilityDelegate = new MonthsViewAccessibilityDelegate(this);
	}

	@Override
	public View findFocus() {
		return this;
	}

	@Override
	public void setSelectedDate(final Calendar date, final boolean informListener) {
		if (date != null) {
			// Captures the target month's position when it is created, so a later call that
			// changes the field position does not redirect this pending work.
			final int monthPosition = adapter.findMonthPosition(date);
			Runnable scrollMonthCellRunnable = new Runnable() {
				@Override public void run() {

					// Runs SCROLL_DURATION after the jump; if the month is not laid out by then,
					// the holder is null and the date is not selected.
					RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(monthPosition);
					if (viewHolder != null) {

						View view = viewHolder.itemView;
						// Only month items are MonthCellRecyclerView, so other item types are
						// skipped before the cast.
						if (view != null && adapter.isItemMonthType(monthPosition)) {
							MonthCellRecyclerView monthCell = (MonthCellRecyclerView) view;
							monthCell.setSelectDate(date, informListener);
						}
					}
				}
			};

			// Records the month last targeted before the scroll starts.
			position = monthPosition;
			scrollToPosition(position, scrollMonthCellRunnable);
		}
	}

	@Override
	public void scrollToDate(final Calendar date) {
		if (date != null) {
			// Passes no follow-up, but the delayed refresh of height and month callback still
			// runs.
			scrollToPosition(adapter.findMonthPosition(date), null);
		}
	}

	@Override
	public Calendar getFirstVisibleDate() {
		// Null when no child is under the centre or that child is not a month item.
		MonthCellRecyclerView monthCell = findSelectedMonthCell(findSelectedView());
		if (monthCell != null) {
			return monthCell.getFirstDayOfMonth();
		} else {
			return null;
		}
	}

	@Override
	public Calendar getSelectedDate() {
		return selectionManager.getSelectedDate();
	}

	/**
	 * Builds the formatter and selection manager first, because the adapter is given the selection
	 * manager. The listener hears about the range start at once, before any scroll.
	 */
	public MonthModeAdapter setUpAdapter(final DateRange dateRange, final OnMonthChangeListener onMonthChangeListener,
			final CalendarConfiguration configuration, FrameLayout legendContainer) {

		this.onMonthChangeListener = onMonthChangeListener;
		this.configuration = configuration;
		// Pattern comes from a string resource named by the configuration; locale and time zone
		// also come from it, so month names read aloud match the calendar.
		this.accessibleMonthFormatter = new SimpleDateFormat(getResources().getString(configuration.getAccessibleMonthFormatId()),
				configuration.getLocale());
		this.accessibleMonthFormatter.setTimeZone(configuration.getTimeZone());
		selectionManager = new SelectionManager();
		adapter = new MonthModeAdapter(dateRange, selectionManager, configuration, this);
		setAdapter(adapter);
		adapter.notifyDataSetChanged();
		onMonthChangeListener.onMonthChanged(dateRange.getStart());
		setAccessibilityDelegateCompat(monthsViewAccessibilityDelegate);

		// A legend is built only when configured, and then it is told about the category of each
		// selected date.
		if (configuration.getShowLegend()) {
			LegendView legendView = new LegendView(getContext(), configuration.getCalendarCategoryList(), configuration.getLegendStyle(),
					configuration.getLegendNote());
			legendContainer.addView(legendView);
			selectionManager.setLegendViewSelectionListener(legendView);
		}

		return adapter;
	}

	public void updateStyles() {
		adapter.updateStyles();
		adapter.notifyDataSetChanged();
	}

	@Override
	public int getPeekDimension() {
		// Returns a dimension resource id, not a pixel size.
		return R.dimen.calendar_month_peek;
	}

	public void setOnDateSelectedListener(final DisneyCalendarView.OnDateSelectedListener onDateSelectedListener) {
		this.onDateSelectedListener = onDateSelectedListener;
	}

	public SimpleDateFormat getAccessibleMonthFormatter() {
		return this.accessibleMonthFormatter;
	}

	@Override
	public void initializeActions(AccessibilityNodeInfoCompat nodeInfo) {
		AccessibilityNodeInfoCompat.AccessibilityActionCompat scrollToPreviousMonthAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(R.id.action_previous_month,
				getResources().getString(R.string.calendar_accessibility_previous_month));

		AccessibilityNodeInfoCompat.AccessibilityActionCompat scrollToNextMonthAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(R.id.action_next_month,
				getResources().getString(R.string.calendar_accessibility_next_month));

		// Centred item's adapter position. The first item offers only "next", the last only
		// "previous", e.g. with 12 months at position 11 only "previous" is added.
		int position = getChildAdapterPosition(findSelectedView());
		if (position == 0) {
			if (nodeInfo.getActionList().contains(scrollToPreviousMonthAction)) {
				nodeInfo.removeAction(scrollToPreviousMonthAction);
			}
			nodeInfo.addAction(scrollToNextMonthAction);
		} else if (position == getAdapter().getItemCount() - 1) {
			if (nodeInfo.getActionList().contains(scrollToNextMonthAction)) {
				nodeInfo.removeAction(scrollToNextMonthAction);
			}
			nodeInfo.addAction(scrollToPreviousMonthAction);
		} else {
			nodeInfo.addAction(scrollToPreviousMonthAction);
			nodeInfo.addAction(scrollToNextMonthAction);
		}
	}

	@Override
	public boolean performScrollAction(int actionId) {
		if (actionId == R.id.action_next_month) {
			// Clamped to the range 0 to itemCount-1, e.g. at 11 of 12 months it stays at 11.
			int position = Math.min(getChildAdapterPosition(findSelectedView()) + 1, getAdapter().getItemCount() - 1);
			scrollToPosition(position);
			return true;
		} else if (actionId == R.id.action_previous_month) {
			int position = Math.max(getChildAdapterPosition(findSelectedView()) - 1, 0);
			scrollToPosition(position);
			return true;
		}
		return false;
	}

	@Override
	public boolean fling(int velocityX, int velocityY) {

		// Snaps one page per fling instead of a free fling, and returns true so the default fling
		// never runs.
		LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
		int lastVisiblePosition = lm.findLastVisibleItemPosition();

		View firstVisibleItemView = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
		View lastVisibleItemView = lm.findViewByPosition(lastVisiblePosition);

		// Example: width 1000, item width 800 gives offset 100; a last visible item whose left
		// edge is at 850 gives dx = 750, so that item ends up centred.
		int offsetLeftView = (getWidth() - lastVisibleItemView.getWidth()) / 2;
		int offsetRightView = (getWidth() - firstVisibleItemView.getWidth()) / 2;

		// With the same sizes, a first visible item whose right edge is at 150 gives dx2 = 900 -
		// 150 = 750; scrolling by -750 moves its left edge to 100, centring it.
		int rightScrollableX = offsetRightView + firstVisibleItemView.getWidth();

		int dx = lastVisibleItemView.getLeft() - offsetLeftView;
		int dx2 = rightScrollableX - firstVisibleItemView.getRight();

		if (velocityX > 0) {
			smoothScrollBy(dx, 0);
		} else {
			smoothScrollBy(-dx2, 0);
		}
		return true;
	}

	/**
	 * Inner class that works on the outer view's adapter, listeners and centred child.
	 */
	public class SelectionManager {

		public Calendar selectedDate;
		/**
		 * Adapter position rebound at the last selection, so the next one can redraw it without
		 * the old highlight.
		 */
		public int oldPosition;
		public LegendViewSelectionListener legendViewSelectionListener;

		public void selectDate(final Calendar date, final boolean informListener) {
			removeCallbacks(scrollToDateRunnable);
			CalendarCategory calendarCategory = adapter.findCalendarCategory(date);
			CalendarCategoryInformation calendarCategoryInformation = calendarCategory != null ? calendarCategory.getCalendarCategoryInformation() : null;
			boolean success = true;
			// A user selection can be vetoed: a false return from the listener leaves the state
			// unchanged. A programmatic one skips the listener and focuses the day in the centred
			// month, so success stays true.
			if (informListener) {
				if (onDateSelectedListener != null) {
					success = onDateSelectedListener.onDateSelected(date, calendarCategoryInformation);
				}
			} else {
				MonthCellRecyclerView selectedMonthCell = findSelectedMonthCell(findSelectedView());
				if (selectedMonthCell != null) {
					selectedMonthCell.focusDayOfMonth(date.get(Calendar.DAY_OF_MONTH), SCROLL_DURATION);
				}
			}

			if (success) {
				this.selectedDate = date;
				if (legendViewSelectionListener != null) {
					legendViewSelectionListener.onLegendViewSelected(calendarCategoryInformation);
				}
				// Rebinds the previously selected month and the centred one; if both are the same
				// position it is rebound twice.
				adapter.notifyItemChanged(oldPosition);
				int position = getChildAdapterPosition(findSelectedView());
				adapter.notifyItemChanged(position);
				oldPosition = position;
			}
		}

		public void onNonInteractiveDateClicked() {
			if (onDateSelectedListener != null) {
				onDateSelectedListener.onNonSelectableDateTapped();
			}
		}

		/**
		 * The flag only decides whether every item is rebound; the legend and the date listener
		 * are told about the clearing either way.
		 */
		public void clearSelection(boolean alsoClearInLegendContainer) {
			this.selectedDate = null;

			if (alsoClearInLegendContainer) {
				adapter.notifyDataSetChanged();
			}
			if (legendViewSelectionListener != null) {
				legendViewSelectionListener.onLegendViewSelected(null);
			}
			if (onDateSelectedListener != null) {
				onDateSelectedListener.onSelectionCleared();
			}
		}

		public Calendar getSelectedDate() {
			return selectedDate;
		}

		public void setLegendViewSelectionListener(LegendViewSelectionListener legendViewSelectionListener) {
			this.legendViewSelectionListener = legendViewSelectionListener;
		}
	}

	public void refreshSelection() {
		refreshSelection(null);
	}

	/**
	 * Skips the height change for the last item when end-of-calendar is on. The follow-up only
	 * runs when the height animation ends, so it does not run when no animation starts.
	 */
	private void refreshSelection(Runnable scrollMonthCellRunnable) {

		final View view = findSelectedView();

		if (view != null) {
			int position = getChildAdapterPosition(view);

			if(!configuration.isEndOfCalendarOn() || position != adapter.getItemCount() - 1) {
				smoothAdjustComponentHeight(view, position, scrollMonthCellRunnable);
			}
			final MonthCellRecyclerView selectedMonthCell = findSelectedMonthCell(view);
			if (selectedMonthCell != null) {
				Calendar firstVisibleDate = getFirstVisibleDate();
				onMonthChangeListener.onMonthChanged(firstVisibleDate);
			}
		}
	}

	private MonthCellRecyclerView findSelectedMonthCell(View view) {
		int position = getChildAdapterPosition(view);
		// Gives NO_POSITION when the view is null or not bound to an adapter item.
		if (position != NO_POSITION && adapter.isItemMonthType(position)) {
			return (MonthCellRecyclerView) view;
		}
		return null;
	}

	public View findSelectedView() {
		// Hit-tests at the horizontal centre of the top edge; returns null when that point falls
		// in a gap between items.
		return findChildViewUnder(getWidth() / 2, 0);
	}

	private void scrollToDate(Calendar date, Runnable performAfterScroll) {
		position = adapter.findMonthPosition(date);
		scrollToPosition(position, performAfterScroll);
	}

	@Override
	public void scrollToPosition(int position) {
		scrollToPosition(position, null);
	}

	/**
	 * The jump happens at once, and the refresh and follow-up run 500 ms later. Only the latest
	 * post can be removed through the field, because each call replaces it.
	 */
	private void scrollToPosition(int position, final Runnable performAfterScroll) {
		super.scrollToPosition(position);
		scrollToDateRunnable = new Runnable() {
			@Override public void run() {
				refreshSelection();
				if (performAfterScroll != null) {
					performAfterScroll.run();
				}
			}
		};
		postDelayed(scrollToDateRunnable, SCROLL_DURATION);
	}

	/**
	 * Animates from this view's measured height to the centred child's real height. The parent,
	 * this view and the bound items at position-1 to position+1 are resized together for 200 ms,
	 * and layout is requested at the end. Nothing happens when the heights match or the view is
	 * not VISIBLE.
	 */
	private void smoothAdjustComponentHeight(View view, int position, final Runnable performAfterScroll) {

		int oldHeight = getMeasuredHeight();
		int newHeight = ViewUtil.getRealHeight(view);
		if (oldHeight != newHeight && this.getVisibility() == View.VISIBLE) {
			AnimationSet animationSet = new AnimationSet(true);
			View parentMonthCellView = (View) getParent();

			animationSet.addAnimation(smoothAdjustViewHeight(parentMonthCellView, oldHeight, newHeight));
			animationSet.addAnimation(smoothAdjustViewHeight(this, oldHeight, newHeight));

			for (int i = position - 1; i <= position + 1; i++) {
				if (adapter != null && i > -1 && i < adapter.getItemCount()) {
					RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(i);
					if (holder != null) {
						View itemView = holder.itemView;
						animationSet.addAnimation(smoothAdjustViewHeight(itemView, oldHeight, newHeight));
					}
				}
			}
			animationSet.setDuration(HEIGHT_ANIMATION_DURATION);
			animationSet.setAnimationListener(new AnimationListenerAdapter() {
				@Override public void onAnimationEnd(Animation animation) {
					MonthModeRecyclerView.this.requestLayout();
					if (performAfterScroll != null) {
						performAfterScroll.run();
					}
				}
			});
			startAnimation(animationSet);
		}
	}

	private Animation smoothAdjustViewHeight(View viewToAdjust, int oldHeight, int newHeight) {
		return new ResizeHeightAnimation(viewToAdjust, oldHeight, newHeight);

	}

	/**
	 * Same resizing without animation: the new height is written into the layout params, then a
	 * single requestLayout applies it.
	 */
	private void adjustComponentHeight(View view, int position) {

		int oldHeight = getMeasuredHeight();
		int newHeight = ViewUtil.getRealHeight(view);
		if (oldHeight != newHeight && this.getVisibility() == View.VISIBLE) {
			View parentMonthCellView = (View) getParent();

			adjustViewHeight(parentMonthCellView, oldHeight, newHeight);
			adjustViewHeight(this, oldHeight, newHeight);

			for (int i = position - 1; i <= position + 1; i++) {
				if (adapter != null && i > -1 && i < adapter.getItemCount()) {
					RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(i);
					if (holder != null) {
						View itemView = holder.itemView;
						adjustViewHeight(itemView, oldHeight, newHeight);
					}
				}
			}
			MonthModeRecyclerView.this.requestLayout();
		}
	}

	/**
	 * Only writes the height into the existing params; the change shows after the next layout
	 * pass.
	 */
	private void adjustViewHeight(View viewToAdjust, int oldHeight, int newHeight) {
		ViewGroup.LayoutParams layoutParamsParentCell = viewToAdjust.getLayoutParams();
		layoutParamsParentCell.height = newHeight;
	}
	@Override public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Delayed so that children are laid out first; falls back to the first child when nothing
		// is under the centre. Position 0 means only items 0 and 1 are resized.
		postDelayed(new Runnable() {
			@Override public void run() {
				View view = findSelectedView();
				if (view == null) {
					view = getChildAt(0);
				}
				adjustComponentHeight(view, 0);
			}
		}, SCROLL_DURATION);
	}

	/**
	 * Always measures the first child and resizes around position 0, animated, after the same
	 * delay.
	 */
	public void smoothAdjustComponentHeight() {
		postDelayed(new Runnable() {
			@Override public void run() {
				smoothAdjustComponentHeight(getChildAt(0), 0, null);
			}
		}, SCROLL_DURATION);
	}

	public interface LegendViewSelectionListener {
		void onLegendViewSelected(CalendarCategoryInformation calendarCategoryInformation);
	}

}
