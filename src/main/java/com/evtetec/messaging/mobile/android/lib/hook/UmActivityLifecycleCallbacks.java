/*
 * Counts started activities across the app to detect when the app as a whole enters the foreground
 * or background, and logs the other lifecycle events. The first start (count 0 to 1) starts
 * tracking through the UMLocationManager singleton, and the last stop (1 to 0) stops it. Both
 * happen only when location is enabled and background location is not, so with background location
 * enabled tracking is left alone here. The count is only right if these callbacks are registered
 * before any activity starts.
 */
package com.evtetec.messaging.mobile.android.lib.hook;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;
import com.evtetec.messaging.mobile.android.lib.location.UMLocationManager;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;

public class UmActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  /**
   * Number of activities between onStart and onStop. When moving from one activity to another, the
   * new one starts before the old one stops, so the count goes 1, 2, 1 and no transition is seen.
   */
  public int startedActivityCount;

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    UmLog.debug("onActivityCreated: " + activity.getLocalClassName());
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    UmLog.debug("onActivityDestroyed: " + activity.getLocalClassName());
  }

  @Override
  public void onActivityPaused(Activity activity) {
    UmLog.debug("onActivityPaused: " + activity.getLocalClassName());
  }

  @Override
  public void onActivityResumed(Activity activity) {
    UmLog.debug("onActivityResumed: " + activity.getLocalClassName());
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    UmLog.debug("onActivitySaveInstanceState: " + activity.getLocalClassName());
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (startedActivityCount == 0) {
      UmLog.debug("App going Foreground");

      SettingsProvider settings = BeansContainer.getInstance().getSettingsProvider();
      if (settings.isLocationEnabled() && !settings.isBackgroundLocationEnabled()) {
        UMLocationManager.getInstance().startTracking();
      }
    }

    startedActivityCount++;

    UmLog.debug("onActivityStarted: " + activity.getLocalClassName());
  }

  @Override
  public void onActivityStopped(Activity activity) {
    UmLog.debug("onActivityStopped: " + activity.getLocalClassName());
    startedActivityCount--;

    if (startedActivityCount == 0) {
      UmLog.debug("App going Background");

      SettingsProvider settings = BeansContainer.getInstance().getSettingsProvider();
      if (settings.isLocationEnabled() && !settings.isBackgroundLocationEnabled()) {
        UMLocationManager.getInstance().stopTracking();
      }
    }
  }

}
