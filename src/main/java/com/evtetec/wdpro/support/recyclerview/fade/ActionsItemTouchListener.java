/*
 * Decides whether the RecyclerView intercepts touch events before its items get them, so taps or
 * all gestures on items can be blocked while this listener is attached. An intercepted gesture is
 * handed to onTouchEvent, which ignores it.
 */
package com.evtetec.wdpro.support.recyclerview.fade;

import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;

public class ActionsItemTouchListener implements RecyclerView.OnItemTouchListener {

    public final boolean disableClicks;

    public final boolean disableAllActions;

    public ActionsItemTouchListener(boolean disableClicks) {
        this.disableClicks = disableClicks;
        disableAllActions = false;
    }

    public ActionsItemTouchListener(boolean disableClicks, boolean disableAllActions) {
        this.disableClicks = disableClicks;
        this.disableAllActions = disableAllActions;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Every tap starts with ACTION_DOWN, so intercepting only that event is enough to block
        // clicks. Later events, such as moves, follow disableAllActions instead.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            return disableClicks;
        } else {
            return disableAllActions;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // No Op
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // No Op
    }
}
