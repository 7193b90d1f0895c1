package com.evtetec.wdpro.support.views;

import android.view.View;

/**
 * A click listener that drops the clicks that follow a handled click within the given interval.
 */
public abstract class DebouncedOnClickListener implements View.OnClickListener {

    public final DebounceClick debounceClick;

    public DebouncedOnClickListener(long minimumIntervalMillis) {
        debounceClick = new DebounceClick(minimumIntervalMillis);
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        if (debounceClick.debounceClick(v)) {
            onDebouncedClick(v);
        }
    }
}
