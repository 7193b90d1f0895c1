/*
 * Callback that the calendar adapters call from notifyDataSetChanged when their data changes.
 */
package com.evtetec.wdpro.support.calendar;

public interface DataObserver {
    void onDataSetChange();
}
