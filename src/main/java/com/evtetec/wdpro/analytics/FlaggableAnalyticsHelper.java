package com.evtetec.wdpro.analytics;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import com.google.common.base.Preconditions;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * In order to allow for switching on & off an implementation of
 * {@link com.evtetec.wdpro.analytics.AnalyticsHelper}, this class allows a
 * concrete implementation of that interface to be injected and "wrapped", but can be enabled/disabled
 * at runtime enabling the exact same testing flow to be used for both enabled and disabled
 * testing.
 */
@Singleton
public class FlaggableAnalyticsHelper implements AnalyticsHelper {

  /**
   * Key of the persisted enabled flag in the default shared preferences. FlaggableCrashHelper uses
   * its own key, so the two flags are independent.
   */
  public static final String STATE = "flaggable_analytics_helper_state";
  public AnalyticsHelper wrappedAnalyticsHelper;
  /**
   * Held for the lifetime of this singleton to reach shared preferences; pass the application
   * context.
   */
  public Context context;

  /**
   * While disabled, this {@link AnalyticsHelper} does not interact with the underlying
   * wrapped analytics helper. When enabled, allows calls to fully invoke the wrapped analytics helper.
   */
  public boolean wrappedAnalyticsHelperEnabled;


  @Inject
  public FlaggableAnalyticsHelper(Context context, @Named("analyticsHelperToWrap") AnalyticsHelper analyticsHelper) {
    Preconditions.checkNotNull(context, "context could not be null");
    this.context = context;
    Preconditions.checkNotNull(analyticsHelper, "analyticsHelperToWrap could not be null");
    this.wrappedAnalyticsHelper = analyticsHelper;
    // Read once here, defaulting to enabled when nothing is stored. Later preference changes made
    // by another instance are not seen by this one.
    wrappedAnalyticsHelperEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(STATE, true);
  }

  @Override
  public void addPendingTrackAction(final String action, final Map.Entry<String, String>... states) {
    if (wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.addPendingTrackAction(action, states);
    }
  }

  @Override
  public void addToDefaultContext(String key, Object value) {
    if (wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.addToDefaultContext(key, value);
    }
  }

  @Override
  public void clearBeacon() {
    if (wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.clearBeacon();
    }
  }

  @Override
  public Map<String, Object> getDefaultContext() {
    // Returns a new empty map in both states, without consulting the wrapped helper.
    return new HashMap<>();
  }

  @Override
  public void init(Application application) {
    // Skipped while disabled and not replayed by a later setWrappedAnalyticsHelperEnabled(true).
    if (wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.init(application);
    }
  }

  @Override
  public void sendPendingTrackActions() {
    if (wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.sendPendingTrackActions();
    }
  }
  
  /**
   * This method allows setting whether or not the this instance of an AnalyticsHelper is to delegate
   * to the this.wrappedAnalyticsHelper or to just do nothing. The enabled state is persisted via
   * {@link android.content.SharedPreferences} in the default shared preferences.
   *
   * When setting enabled = true, the same wrapped AnalyticsHelper will be called. Thus
   * it will need to be in a state to receive calls.
   *
   * When setting enabled = false, the same wrapped AnalyticsHelper will not be called and
   * {@link AnalyticsHelper#shutDown()} will be called.
   *
   * WARNING: Instances of this class hold onto the Context they were created with.
   * Do not use Activity or otherwise UI based context to initialze this class or you run the risk of
   * a memory leak.
   *
   * @param enabled
   *     whether calls are delegated to the wrapped analytics helper
   */
  public void setWrappedAnalyticsHelperEnabled(final boolean enabled) {
    // commit() writes synchronously, so the flag is on disk before the field changes and before
    // shutDown runs. Assigning the public field directly changes only this instance and is not
    // persisted.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(STATE, enabled).commit();
    this.wrappedAnalyticsHelperEnabled = enabled;
    if (!enabled) {
      // Runs on every disable, including when already disabled, so the wrapped helper can receive
      // shutDown more than once. Enabling does not call init.
      this.wrappedAnalyticsHelper.shutDown();
    }    
  }

  @Override
  public void shutDown() {
    // Persists the disabled state, so after shutDown a new process builds this helper disabled
    // until it is re-enabled.
    setWrappedAnalyticsHelperEnabled(false);
  }

  @Override
  public void trackAction(String actionTag, Map<String, Object> analyticsContext) {
    // Each tracking call checks the flag at call time; calls made while disabled are dropped, not
    // queued.
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackAction(actionTag, analyticsContext);
    }
  }

  @Override
  public void trackActionWithCustomBreadcrumb(String actionTag, String breadcrumb, Map<String, Object> analyticsContext) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackActionWithCustomBreadcrumb(actionTag, breadcrumb, analyticsContext);
    }
  }

  @Override
  public void trackBeacon(String uuid, String major, String minor, BeaconProximityType proximity, Map<String, Object> analyticsContext) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackBeacon(uuid, major, minor, proximity, analyticsContext);
    }
  }

  @Override
  public void trackLifetimeValueIncrease(BigDecimal spend, Map<String, Object> analyticsContext) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackLifetimeValueIncrease(spend, analyticsContext);
    }
  }

  @Override
  public void trackLocation(Location location, Map<String, Object> analyticsContext) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackLocation(location, analyticsContext);
    }
  }

  @Override
  public void trackService(String urlString, String duration, String sizeBytes, String convID, String responseCode) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackService(urlString, duration, sizeBytes, convID, responseCode);
    }
  }

  @Override
  public void trackServiceError(String urlString, String duration, String responseCode) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackServiceError(urlString, duration, responseCode);
    }
  }

  @Override
  public void trackStateWithSTEM(String callingClass, String callingClassPhase, Map<String, Object> analyticsContext) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackStateWithSTEM(callingClass, callingClassPhase, analyticsContext);
    }
  }

  @Override
  public void trackTimedActionEnd(String action) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackTimedActionEnd(action);
    }
  }

  @Override
  public void trackTimedActionStart(String action, Map<String, Object> analyticsContext) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackTimedActionStart(action, analyticsContext);
    }
  }

  @Override
  public void trackTimedActionUpdate(String action, Map<String, Object> analyticsContext) {
    if (wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackTimedActionUpdate(action, analyticsContext);
    }
  }

  @Override
  public void trackAction(String action, Map.Entry<String, String>... states) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackAction(action, states);
    }
  }

  @Override
  public void trackStateWithSTEM(String action, String callingClassPhase, Map.Entry<String, String>... states) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackStateWithSTEM(action, callingClassPhase, states);
    }
  }

  @Override
  public void trackAction(AnalyticsModel analyticsModel) {
    if(wrappedAnalyticsHelperEnabled) {
      wrappedAnalyticsHelper.trackAction(analyticsModel);
    }
  }
}
