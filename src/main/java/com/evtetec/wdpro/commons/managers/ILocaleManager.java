package com.evtetec.wdpro.commons.managers;

import androidx.lifecycle.LiveData;

import java.util.Locale;

/**
 * Interface to define LocaleManager contract.
 */
public interface ILocaleManager {
    /**
     * Observers get the current locale and any later change.
     */
    LiveData<Locale> locale();
}
