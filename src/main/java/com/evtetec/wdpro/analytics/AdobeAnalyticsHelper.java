/*
 * Sends app analytics to the Adobe Mobile SDK's Analytics class. withDefaults lays a shared
 * default context under each call's own entries, so a key in the call overrides a default with the
 * same name. Timed actions keep state between calls: a start stores the merged context in the
 * action's row of a table, updates add columns to that row, and the end hands the table to
 * TimedActionEndProcessor. Actions can also be queued under a lock and sent later, in order, by
 * sendPendingTrackActions. init gives the SDK the Application, and shutDown pauses lifecycle
 * collection.
 */
package com.evtetec.wdpro.analytics;

import android.app.Application;
import android.location.Location;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The vendor end of {@link AnalyticsHelper}: hands states, actions, timed actions, beacons,
 * locations and lifetime value to Adobe Analytics, each with the default context under its own.
 */
public class AdobeAnalyticsHelper implements AnalyticsHelper {

  /**
   * Used only to send a breadcrumb before a tracked action.
   */
  private final CrashHelper crashHelper;
  /**
   * Shared by every hit and read at call time, so a change affects only the hits made after it.
   */
  private final Map<String, Object> defaultContext = new HashMap<>();
  /**
   * The context of each running timed action (row = action); TimedActionEndProcessor moves it into
   * the end hit.
   */
  private final Table<String, String, Object> timedActionContext = HashBasedTable.create();
  /**
   * Queued action names with their contexts, in the order they were added; every access locks on
   * this list.
   */
  private final List<Map.Entry<String, Map<String, Object>>> pendingActions = new ArrayList<>();

  public AdobeAnalyticsHelper(final CrashHelper crashHelper) {
    this.crashHelper = crashHelper;
  }

  /**
   * Builds a fresh map on each call: defaults first, then the call's entries, so the call wins on
   * a clash. For example, defaults {site=a} plus {site=b, step=1} give {site=b, step=1}. A null
   * context yields just the defaults.
   */
  private Map<String, Object> withDefaults(final Map<String, Object> analyticsContext) {
    final Map<String, Object> context = new HashMap<>(defaultContext);
    if (analyticsContext != null) {
      context.putAll(analyticsContext);
    }
    return context;
  }

  /**
   * A later state with a repeated key overwrites the earlier one. No states give an empty map, and
   * a null entry throws NullPointerException at getKey.
   */
  private static Map<String, Object> toContext(final Map.Entry<String, String>... states) {
    final Map<String, Object> context = new HashMap<>();
    for (Map.Entry<String, String> state : states) {
      context.put(state.getKey(), state.getValue());
    }
    return context;
  }

  @Override
  public void init(final Application application) {
    Config.setContext(application);
  }

  @Override
  public void trackAction(final AnalyticsModel analyticsModel) {
    trackAction(analyticsModel.getAction(), analyticsModel.getAnalyticsContext());
  }

  @Override
  public void trackAction(final String actionTag, final Map<String, Object> analyticsContext) {
    Analytics.trackAction(actionTag, withDefaults(analyticsContext));
  }

  @Override
  public void trackAction(final String action, final Map.Entry<String, String>... states) {
    trackAction(action, toContext(states));
  }

  /**
   * The state is the page name; a page named {@link #IGNORE} is not tracked.
   */
  @Override
  public void trackStateWithSTEM(final String callingClass, final String callingClassPhase,
      final Map<String, Object> analyticsContext) {
    // equals is called on the constant, so a null page name does not throw here and is passed on
    // to trackState.
    if (!IGNORE.equals(callingClass)) {
      Analytics.trackState(callingClass, withDefaults(analyticsContext));
    }
  }

  @Override
  public void trackStateWithSTEM(final String action, final String callingClassPhase,
      final Map.Entry<String, String>... states) {
    // The first argument is used as the page name, whatever its parameter is called.
    trackStateWithSTEM(action, callingClassPhase, toContext(states));
  }

  @Override
  public Map<String, Object> getDefaultContext() {
    // Returns the live map, so a caller's edits show up in every later hit.
    return defaultContext;
  }

  @Override
  public void addToDefaultContext(final String key, final Object value) {
    defaultContext.put(key, value);
  }

  @Override
  public void trackTimedActionStart(final String action, final Map<String, Object> analyticsContext) {
    final Map<String, Object> context = withDefaults(analyticsContext);
    // Stores the action name in its own row under a column of the same name, so the end processor
    // finds it among the row's entries.
    timedActionContext.put(action, action, action);
    // Guava's HashBasedTable rejects null keys and values, so a null in the defaults or the
    // context throws here, before the start hit is sent. Starting the same action again overwrites
    // matching columns but keeps the others: a start with {a=1} followed by one with {b=2} leaves
    // the row {action, a=1, b=2}.
    for (Map.Entry<String, Object> entry : context.entrySet()) {
      timedActionContext.put(action, entry.getKey(), entry.getValue());
    }
    Analytics.trackTimedActionStart(action, context);
  }

  @Override
  public void trackTimedActionUpdate(final String action, final Map<String, Object> analyticsContext) {
    // A null context skips the table. Either way the SDK gets the update context as given, without
    // the defaults.
    if (analyticsContext != null) {
      for (Map.Entry<String, Object> entry : analyticsContext.entrySet()) {
        timedActionContext.put(action, entry.getKey(), entry.getValue());
      }
    }
    Analytics.trackTimedActionUpdate(action, analyticsContext);
  }

  @Override
  public void trackTimedActionEnd(final String action) {
    // The processor gets the whole table, not just this action's row, together with the action
    // whose row it should read.
    Analytics.trackTimedActionEnd(action, new TimedActionEndProcessor(action, timedActionContext));
  }

  @Override
  public void trackBeacon(final String uuid, final String major, final String minor,
      final BeaconProximityType proximity, final Map<String, Object> analyticsContext) {
    // The SDK's enum constant is found by name: a proximity constant X becomes PROXIMITY_X, and
    // valueOf throws IllegalArgumentException if the SDK has no such constant.
    Analytics.trackBeacon(uuid, major, minor, Analytics.BEACON_PROXIMITY.valueOf("PROXIMITY_" + proximity.name()),
        withDefaults(analyticsContext));
  }

  @Override
  public void clearBeacon() {
    Analytics.clearBeacon();
  }

  @Override
  public void trackLocation(final Location location, final Map<String, Object> analyticsContext) {
    Analytics.trackLocation(location, withDefaults(analyticsContext));
  }

  @Override
  public void trackService(final String urlString, final String duration, final String sizeBytes,
      final String convID, final String responseCode) {
    // The values pass through as the strings given; trackAction adds the defaults underneath them.
    final Map<String, Object> context = new HashMap<>();
    context.put(AnalyticsConstants.SERVICE_NAME, urlString);
    context.put(AnalyticsConstants.SERVICE_TIME, duration);
    context.put(AnalyticsConstants.SERVICE_PAYLOAD_SIZE, sizeBytes);
    context.put(AnalyticsConstants.SERVICE_CONV_ID, convID);
    context.put(AnalyticsConstants.SERVICE_HTTP_STATUS, responseCode);
    trackAction(AnalyticsConstants.ACTION_SERVICE_CALL, context);
  }

  @Override
  public void trackServiceError(final String urlString, final String duration, final String responseCode) {
    final Map<String, Object> context = new HashMap<>();
    context.put(AnalyticsConstants.SERVICE_NAME, urlString);
    context.put(AnalyticsConstants.SERVICE_TIME, duration);
    context.put(AnalyticsConstants.SERVICE_HTTP_STATUS, responseCode);
    trackAction(AnalyticsConstants.ACTION_SERVICE_ERROR, context);
  }

  @Override
  public void trackActionWithCustomBreadcrumb(final String actionTag, final String breadcrumb,
      final Map<String, Object> analyticsContext) {
    // The breadcrumb goes out before the hit is tracked.
    crashHelper.sendBreadcrumb(breadcrumb);
    trackAction(actionTag, analyticsContext);
  }

  @Override
  public void trackLifetimeValueIncrease(final BigDecimal spend, final Map<String, Object> analyticsContext) {
    // Copies the already fresh merged map once more before handing it over.
    Analytics.trackLifetimeValueIncrease(spend, new HashMap<>(withDefaults(analyticsContext)));
  }

  @Override
  public void shutDown() {
    Config.pauseCollectingLifecycleData();
  }

  /**
   * Kept until {@link #sendPendingTrackActions()}.
   */
  @Override
  public void addPendingTrackAction(final String action, final Map.Entry<String, String>... states) {
    synchronized (pendingActions) {
      // The states become a context now, but the defaults are added only when the action is sent,
      // so they reflect the default context at send time.
      pendingActions.add(new java.util.AbstractMap.SimpleEntry<>(action, toContext(states)));
    }
  }

  @Override
  public void sendPendingTrackActions() {
    final List<Map.Entry<String, Map<String, Object>>> actions;
    synchronized (pendingActions) {
      // Copies and clears under the lock, then tracks outside it. Actions added while sending wait
      // for the next call, and tracking never holds the lock.
      actions = new ArrayList<>(pendingActions);
      pendingActions.clear();
    }
    for (Map.Entry<String, Map<String, Object>> action : actions) {
      trackAction(action.getKey(), action.getValue());
    }
  }
}
