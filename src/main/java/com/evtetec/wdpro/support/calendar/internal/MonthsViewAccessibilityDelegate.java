/*
 * Accessibility delegate for the month list, created by MonthModeRecyclerView. On focus it sets
 * the list's content description to the centred month's name. On scroll it refreshes the selection
 * and snaps back to the centred month. It adds previous/next month actions through
 * initializeActions and routes performed actions to performScrollAction.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.os.Bundle;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.Date;

/**
 * This class is used to make the Months accessibility effective.
 */
public class MonthsViewAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {

	public MonthModeRecyclerView monthModeRecyclerView;
	public boolean contentChanged = false;

	public MonthsViewAccessibilityDelegate(MonthModeRecyclerView monthModeRecyclerView) {
		super(monthModeRecyclerView);
		this.monthModeRecyclerView = monthModeRecyclerView;
	}

	@Override public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		MonthModeRecyclerView monthModeRecyclerView = (MonthModeRecyclerView) host;
		View selectedView = monthModeRecyclerView.findSelectedView();

		// With no child under the centre, the event is neither handled nor passed to the
		// superclass.
		if (null != selectedView) {

			final int position = monthModeRecyclerView.getChildAdapterPosition(selectedView);

			switch (event.getEventType()) {
				case AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED: {

					MonthCellRecyclerView monthCellRecyclerView = (MonthCellRecyclerView) selectedView;
					Date date = monthCellRecyclerView.getFirstDayOfMonth().getTime();
					monthModeRecyclerView.setContentDescription(monthModeRecyclerView.getAccessibleMonthFormatter().format(date));
					break;
				}
				case AccessibilityEvent.TYPE_VIEW_SCROLLED: {
					monthModeRecyclerView.refreshSelection();

					// Position 0 is only snapped again when the last content-changed event arrived
					// while at position 0.
					if (position != 0 || contentChanged) {
						monthModeRecyclerView.scrollToPosition(position);
					}
					break;
				}
				case AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED:
					contentChanged = (position == 0);
					break;
			}

			super.onInitializeAccessibilityEvent(host, event);
		}
	}

	@Override public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		monthModeRecyclerView.initializeActions(info);
	}

	@Override public boolean performAccessibilityAction(View host, int action, Bundle args) {
		// The scroll runs first, and the action is then also passed to the superclass, whose
		// result is returned.
		monthModeRecyclerView.performScrollAction(action);
		return super.performAccessibilityAction(host, action, args);
	}

}
