package com.evtetec.wdpro.support.views;

import android.os.SystemClock;
import android.view.View;

/**
 * Accepts a click only when at least the given interval has passed since the last accepted one.
 */
public class DebounceClick {

    public final long minimumIntervalMillis;
    public long lastClickTime = -1;

    public DebounceClick(long minimumIntervalMillis) {
        this.minimumIntervalMillis = minimumIntervalMillis;
    }

    /**
     * @return true when the click on the view is to be handled, false when it falls inside the interval.
     */
    public boolean debounceClick(View view) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime >= 0 && now - lastClickTime < minimumIntervalMillis) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
