package com.evtetec.messaging.mobile.android.lib.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Runnable that shows a toast to the user.
 */
public final class ToastRunnable implements Runnable {
    /**
     * Both fields must be set before run is called.
     */
    public Context context;
    public String message;

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
