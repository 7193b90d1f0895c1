package com.evtetec.messaging.mobile.android.lib.config;

import android.content.Context;

import com.evtetec.messaging.mobile.android.lib.hook.UmContextHolder;

/**
 * Hands the library the application context that the host stored in UmContextHolder.
 */
public class ContextProvider {

    public Context getContext() {
        return UmContextHolder.getApplicationContext();
    }
}
