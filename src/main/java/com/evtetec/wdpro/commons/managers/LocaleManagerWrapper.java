package com.evtetec.wdpro.commons.managers;

import androidx.lifecycle.LiveData;

import java.util.Locale;

/**
 * Wrapper class exposing the locale of {@link StaticLocaleManager} through {@link ILocaleManager}.
 */
public class LocaleManagerWrapper implements ILocaleManager {
    @Override
    public LiveData<Locale> locale() {
        // Every instance hands out the same shared static LiveData.
        return StaticLocaleManager.locale();
    }
}
