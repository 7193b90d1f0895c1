/*
 * Vertical scroll view that tells a listener when scrolling has come to rest, whether after a
 * finger is lifted or after a fling slows down. On touch release it records the scroll position
 * and posts scrollerTask, which reports a stop 100 ms later if no fling began and the position has
 * not changed. Flings set isFling, and onScrollChanged ends them. Touch dispatch stays off until
 * enableTouchEvents(true), and that flag survives save and restore. Horizontal drags are not
 * intercepted, and children are kept from taking focus.
 */
package com.evtetec.wdpro.support.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * This scroll view add coordination by indicating when fling action is completed.
 *
 */
public class CoordinatedScrollView extends ScrollView {

    /**
     * listener for completion of scrolling action
     */
    public interface CoordinatedScrollViewListener {
        /**
         * callback method when scrolling action is stopped
         */
        void onScrollStop();
    }

    public CoordinatedScrollViewListener coordinatedScrollViewListener;

    /**
     * True from fling() until onScrollChanged or the next touch release clears it; it keeps
     * scrollerTask and onScrollChanged from both reporting the same stop.
     */
    public boolean isFling;

    /**
     * Scroll Y at the last ACTION_UP, compared with the position when scrollerTask runs.
     */
    public int lastYPoint;

    //Checks after a touch release whether the scroll position has stopped changing.
    public Runnable scrollerTask;

    public static final String PARENT_STATE = "parentState";

    public static final String ENABLE_DISPATCH_STATE = "enableDispatchState";

    /**
     * Defaults to false, so dispatchTouchEvent drops every touch until enableTouchEvents(true) is
     * called or a saved true is restored.
     */
    public boolean dispatch;

    public int touchSlop;
    /**
     * X of the previous down or move event, so each move is measured against the last event rather
     * than against the original touch-down.
     */
    public int lastXpoint;

    //Flag for scroll enabling
    public boolean isScrollEnabled = true;

    public CoordinatedScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init();
    }

    public CoordinatedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init();

    }

    public CoordinatedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        init();
    }

    private void init() {
        scrollerTask = new Runnable() {

            @Override
            public void run() {
                if (!isFling) {
                    int newPosition = getScrollY();
                    if (newPosition - lastYPoint == 0 && coordinatedScrollViewListener != null) {
                        //has stopped
                        coordinatedScrollViewListener.onScrollStop();
                    }
                }
            }
        };
    }

    /**
     * this intercepting method is adding logic to avoid scroll view to intercept touch events, which are supposed to be intercepted by ViewPager
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        final int xPoint = (int) ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastXpoint = xPoint;
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal travel above touch slop since the last event stops interception,
                // which leaves the gesture to the child or parent. Example: with slop 8, x going
                // from 100 to 110 gives 10 > 8, so false is returned.
                result = (Math.abs(xPoint - lastXpoint) > touchSlop);
                lastXpoint = xPoint;
                break;
        }
        return result ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuits: when dispatch is false, super is never called and the event is reported
        // as unhandled.
        return dispatch && super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        boolean dispatchState = dispatch;
        Parcelable stateToSave = state;
        // Only a Bundle is unpacked. Any other Parcelable goes to the superclass unchanged, and
        // dispatch keeps its current value. A Bundle without the key yields false.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            dispatchState = bundle.getBoolean(ENABLE_DISPATCH_STATE);
            stateToSave = bundle.getParcelable(PARENT_STATE);
        }
        dispatch = dispatchState;
        super.onRestoreInstanceState(stateToSave);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is wrapped under PARENT_STATE so onRestoreInstanceState can hand it
        // back intact.
        Parcelable parentState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARENT_STATE, parentState);
        bundle.putBoolean(ENABLE_DISPATCH_STATE, dispatch);
        return bundle;
    }

    public void enableTouchEvents(boolean dispatchTouch) {
        dispatch = dispatchTouch;
    }

    public void setScrollEnabled(boolean isEnabled) {
        this.isScrollEnabled = isEnabled;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // When scrolling is disabled, super is skipped and the view is pushed back to the top on
        // every scroll change.
        if (isScrollEnabled) {
            super.onScrollChanged(x, y, oldX, oldY);
            // A fling counts as finished when a step moves less than 2 px, y reaches the measured
            // height, or y is 0. Example: moving from 499 to 500 is a 1 px step, so a stop is
            // reported and isFling is cleared.
            if (isFling && (Math.abs(y - oldY) < 2 || y >= getMeasuredHeight() || y == 0)) {
                if (null != coordinatedScrollViewListener) {
                    coordinatedScrollViewListener.onScrollStop();
                }
                isFling = false;
            }
        } else {
            // We don't need to move with the scroller.
            scrollTo(0, 0);
        }
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        // Set after super, so the flag marks a fling that has already started.
        isFling = true;
    }

    @Override
    public ArrayList<View> getFocusables(int direction) {
        // An empty list means focus navigation finds no focusable views inside.
        return new ArrayList<View>();
    }

    /**
     * Overrides method so descendants do not requestFocus.
     */
    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Reports focus as taken without asking any child.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Cleared before super runs. If super starts a fling on this release, fling() sets the
            // flag again, the delayed check stays silent, and onScrollChanged reports the stop
            // instead.
            isFling = false;
            lastYPoint = getScrollY();
            // The 100 ms delay gives a slow drag time to settle; if the position changed in that
            // time, no stop is reported.
            postDelayed(scrollerTask, 100);
        }
        return super.onTouchEvent(ev);
    }

    public void setCoordinatedScrollViewListener(CoordinatedScrollViewListener coordinatedScrollViewListener) {
        this.coordinatedScrollViewListener = coordinatedScrollViewListener;
    }

}
