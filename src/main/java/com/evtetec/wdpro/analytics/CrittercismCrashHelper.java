/*
 * Reports handled exceptions and breadcrumbs to Crittercism once init has run, and skips the send
 * on debuggable builds. The constructor keeps the application context and the app ID. init starts
 * the library under a static lock and sets a static flag that all instances share. The logging
 * methods and shutDown check that flag before calling the library, and before init exceptions and
 * breadcrumbs only reach the debug log.
 */
package com.evtetec.wdpro.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.evtetec.wdpro.dlog.DLog;

import com.google.common.base.Preconditions;

import java.util.Map;

/**
 * Implementation of CrashHelper interface allowing configuration and reporting to the Crittercism mechanism
 *
 */
public class CrittercismCrashHelper implements CrashHelper {

  public final String appId;

  public final Context context;

  /**
   * Static, so once any instance finishes init, every instance sees it as done.
   */
  public static boolean initCompleted;

  /**
   * Static lock shared by all instances, used only by init.
   */
  public static Object mutex = new Object();

  /**
   * constructor for com.evtetec.wdpro.analytics.CrittercismCrashHelper
   *
   * @param context
   *     application context
   * @param crittercismID
   *     application ID provided by Crittercism
   */
  public CrittercismCrashHelper(final Context context, final String crittercismID) {
    final Context applicationContext = context.getApplicationContext();
    // Throws if getApplicationContext returns null, before the ID is checked.
    Preconditions.checkNotNull(applicationContext);
    this.context = applicationContext;
    if (crittercismID == null) {
      throw new NullPointerException();
    }
    this.appId = crittercismID;
  }

  private boolean isDebugSigned(final Context context) {
    // True when the app's debuggable flag is set; the logging methods then return without calling
    // Crittercism.
    return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }

  /**
   * Initialize Crittercism reporting once.
   */
  @Override
  public void init() {
    // The lock and the flag check together mean repeated or concurrent init calls start
    // Crittercism only once.
    synchronized (mutex) {
      if (initCompleted) {
        return;
      }
      DLog.i("initCrashHelper");

      final CrittercismConfig crittercismConfig = new CrittercismConfig();
      Crittercism.initialize(context, appId, crittercismConfig);
      initCompleted = true;
    }
  }

  /**
   * @see com.evtetec.wdpro.analytics.CrashHelper#logHandledException(java.lang.Throwable)
   */
  @Override
  public void logHandledException(final Throwable exception) {
    if (initCompleted) {
      // The exception is written to the debug log even on debuggable builds, which then return
      // before the library call.
      DLog.e(exception, "Logged Handled Exception");
      if (isDebugSigned(context)) {
        return;
      }
      Crittercism.logHandledException(exception);
    } else {
      DLog.d(exception, "Trying to log this Handled Exception but the Crash Helper was not initialized yet.");
    }
  }

  /**
   * @see com.evtetec.wdpro.analytics.CrashHelper#sendBreadcrumb(String)
   */
  @Override
  public void sendBreadcrumb(final String breadcrumb) {
    if (initCompleted) {
      if (isDebugSigned(context)) {
        return;
      }
      Crittercism.leaveBreadcrumb(breadcrumb);
    } else {
      DLog.d("Trying to log this breadcrumb: %s. But the Crash Helper was not initialized yet.", breadcrumb);
    }
  }

  @Override
  public boolean recordCustomEvent(final String eventName, final String description,
      final Map<String, Object> analyticsContext) {
    // Always reports the event as not accepted, and nothing is recorded.
    return false;
  }

  /**
   * Opts out of Crittercism reporting.
   */
  @Override
  public void shutDown() {
    // Before init this does nothing.
    if (initCompleted) {
      Crittercism.setOptOutStatus(true);
    }
  }
}
