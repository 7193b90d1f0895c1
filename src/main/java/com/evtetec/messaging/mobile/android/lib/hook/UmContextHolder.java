package com.evtetec.messaging.mobile.android.lib.hook;

import android.content.Context;

import com.evtetec.messaging.mobile.android.lib.model.errors.MissingApplicationContextError;

public class UmContextHolder {

  /**
   * Assigned directly by callers, such as the location job service, before getApplicationContext
   * is read.
   */
  public static Context applicationContext;

  /**
   * Returns the stored application context, throwing if it has not been set.
   */
  public static Context getApplicationContext() {
    if (applicationContext == null) {
      throw new MissingApplicationContextError();
    }
    return applicationContext;
  }

}
