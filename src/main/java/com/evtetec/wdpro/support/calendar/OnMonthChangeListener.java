package com.evtetec.wdpro.support.calendar;

import java.util.Calendar;

/**
 * Notified when the displayed month changes.
 */
public interface OnMonthChangeListener {
    /**
     * DisneyCalendarView ignores a null date rather than updating its headers.
     */
    void onMonthChanged(Calendar date);
}
