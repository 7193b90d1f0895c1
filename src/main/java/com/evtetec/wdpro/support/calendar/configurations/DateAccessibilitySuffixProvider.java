package com.evtetec.wdpro.support.calendar.configurations;

import java.util.Calendar;

/**
 * Gives the text spoken after a calendar day's date, such as its price or availability.
 */
public interface DateAccessibilitySuffixProvider {

    String getAccessibilitySuffix(Calendar day);
}
