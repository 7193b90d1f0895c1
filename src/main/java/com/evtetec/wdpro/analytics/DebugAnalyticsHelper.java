/*
 * Logs every analytics call through DLog and then forwards the same arguments to the injected
 * AnalyticsHelper, which does the actual tracking. Most methods build a throwaway map of their
 * arguments under fixed keys, log its toString, then delegate; the map itself is never passed on.
 * Because building the map calls toString or name on the context maps, the BigDecimal amount and
 * the proximity, a null in any of those throws before the wrapped helper is reached.
 */
package com.evtetec.wdpro.analytics;

import android.app.Application;
import android.location.Location;

import com.evtetec.wdpro.dlog.DLog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DebugAnalyticsHelper implements AnalyticsHelper {

  /**
   * Keys shared by the log maps; STATE labels the action or calling class in the state-based
   * variants.
   */
  public static final String ACTION = "action";
  public static final String STATE = "state";
  public static final String ANALYTICS_CONTEXT = "analyticsContext";
  /**
   * Receives every call after it is logged.
   */
  public final AnalyticsHelper analytcsHelper;

  /**
   * The injected helper does the actual tracking. It must not be null, since every method
   * dereferences it.
   */
  @Inject
  public DebugAnalyticsHelper(final AnalyticsHelper analytcsHelper) {
    this.analytcsHelper = analytcsHelper;
  }

  @Override
  public void addPendingTrackAction(final String action, final Map.Entry<String, String>... states) {
    // The action goes in first under STATE and each pair is added after it, so action "tap" with
    // pair ("page","home") logs {state=tap, page=home}; a pair keyed "state" would replace the
    // action in the log only.
    final Map<String, String> contextMap = new HashMap<>();
    contextMap.put(STATE, action);
    // An empty states array logs only the action; a null array throws here before delegation.
    for (Map.Entry<String, String> state : states) {
      contextMap.put(state.getKey(), state.getValue());
    }
    DLog.i("addPendingTrackAction: " + contextMap.toString());
    analytcsHelper.addPendingTrackAction(action, states);
  }

  @Override
  public void addToDefaultContext(String key, Object value) {
    // Delegates before logging, so the log line appears only if the wrapped call returns normally.
    analytcsHelper.addToDefaultContext(key, value);
    DLog.i("addToDefaultContext key:" + key + " with value: " + value);
  }

  @Override
  public void clearBeacon() {
    DLog.i("clearing current beacon");
    analytcsHelper.clearBeacon();
  }

  /**
   * Returns the wrapped helper's default context, so values added through addToDefaultContext
   * appear here.
   */
  @Override
  public Map<String, Object> getDefaultContext() {
    Map<String, Object> defaultContext = analytcsHelper.getDefaultContext();
    DLog.i("getDefaultContext: " + defaultContext);
    return defaultContext;
  }

  @Override
  public void init(Application application) {
    DLog.i("init called");
    analytcsHelper.init(application);
  }


  @Override
  public void sendPendingTrackActions() {
    DLog.i("send pending track actions");
    analytcsHelper.sendPendingTrackActions();
  }

  @Override
  public void shutDown() {
    DLog.i("shutDown called");
    analytcsHelper.shutDown();
  }

  @Override
  public void trackAction(final AnalyticsModel analyticsModel) {
    // Routes through this class's two-argument trackAction, so the model is logged once and
    // reaches the wrapped helper in that form, not as trackAction(AnalyticsModel).
    this.trackAction(analyticsModel.getAction(), analyticsModel.getAnalyticsContext());
  }

  @Override
  public void trackActionWithCustomBreadcrumb(final String actionTag, final String breadcrumb,
      final Map<String, Object> analyticsContext) {
    final Map<String, String> actionWithBreadcrumbMap = new HashMap<>();
    actionWithBreadcrumbMap.put(ACTION, actionTag);
    actionWithBreadcrumbMap.put("breadcrumb", breadcrumb);
    // toString throws on a null context, so the wrapped helper is never called in that case.
    actionWithBreadcrumbMap.put(ANALYTICS_CONTEXT, analyticsContext.toString());
    DLog.i("trackActionWithCustomBreadcrumb: " + actionWithBreadcrumbMap.toString());
    analytcsHelper.trackActionWithCustomBreadcrumb(actionTag, breadcrumb, analyticsContext);
  }

  @Override
  public void trackBeacon(final String uuid, final String major, final String minor,
      final BeaconProximityType proximity, final Map<String, Object> analyticsContext) {
    final Map<String, String> trackBeaconMap = new HashMap<>();
    trackBeaconMap.put("uuid", uuid);
    trackBeaconMap.put("major", major);
    trackBeaconMap.put("minor", minor);
    // name() requires a non-null proximity.
    trackBeaconMap.put("proximity", proximity.name());
    trackBeaconMap.put(ANALYTICS_CONTEXT, analyticsContext.toString());
    DLog.i("trackBeacon: " + trackBeaconMap.toString());
    analytcsHelper.trackBeacon(uuid, major, minor, proximity, analyticsContext);
  }

  @Override
  public void trackLifetimeValueIncrease(final BigDecimal amount, final Map<String, Object> analyticsContext) {
    final Map<String, String> lifetimeValueIncreaseMap = new HashMap<>();
    // BigDecimal.toString can use exponent notation, so new BigDecimal("1E+3") is logged as 1E+3.
    lifetimeValueIncreaseMap.put("amount", amount.toString());
    lifetimeValueIncreaseMap.put(ANALYTICS_CONTEXT, analyticsContext.toString());
    DLog.i("trackLifetimeValueIncrease: " + lifetimeValueIncreaseMap.toString());
    analytcsHelper.trackLifetimeValueIncrease(amount, analyticsContext);
  }

  @Override
  public void trackLocation(final Location location, final Map<String, Object> analyticsContext) {
    final Map<String, String> trackLocationMap = new HashMap<>();
    // A null location is logged as an empty string and still forwarded as null.
    trackLocationMap.put("location", location == null ? "" : location.toString());
    trackLocationMap.put(ANALYTICS_CONTEXT, analyticsContext.toString());
    DLog.i("trackLocation: " + trackLocationMap.toString());
    analytcsHelper.trackLocation(location, analyticsContext);
  }

  @Override
  public void trackService(final String urlString, final String duration,
      final String payloadSizeBytes, final String convId, final String statusCode) {
    final Map<String, String> trackServiceMap = new HashMap<>();
    // These values are stored as given, so a null shows up as null in the log without failing.
    trackServiceMap.put("urlString", urlString);
    trackServiceMap.put("duration", duration);
    trackServiceMap.put("payloadSizeBytes", payloadSizeBytes);
    trackServiceMap.put("convId", convId);
    trackServiceMap.put("statusCode", statusCode);
    DLog.i("trackService: " + trackServiceMap.toString());
    analytcsHelper.trackService(urlString,duration,payloadSizeBytes,convId,statusCode);
  }

  @Override
  public void trackServiceError(String urlString, String duration, String statusCode) {
    final Map<String, String> trackServiceErrorMap = new HashMap<>();
    trackServiceErrorMap.put("urlString", urlString);
    trackServiceErrorMap.put("duration", duration);
    trackServiceErrorMap.put("statusCode", statusCode);
    DLog.i("trackServiceError: " + trackServiceErrorMap.toString());
    analytcsHelper.trackServiceError(urlString,duration,statusCode);
  }

  @Override
  public void trackStateWithSTEM(final String callingClass, final String phase, final Map<String, Object> analyticsContext) {
    // The phase is logged under the key callingName.
    final Map<String, String> actionWithBreadcrumbMap = new HashMap<>();
    actionWithBreadcrumbMap.put(STATE, callingClass);
    actionWithBreadcrumbMap.put("callingName", phase);
    actionWithBreadcrumbMap.put(ANALYTICS_CONTEXT, analyticsContext.toString());
    DLog.i("trackStateWithSTEM: " + actionWithBreadcrumbMap.toString());
    analytcsHelper.trackStateWithSTEM(callingClass,phase, analyticsContext);
  }

  @Override
  public void trackTimedActionEnd(final String action) {
    final Map<String, String> actionMap = new HashMap<>();
    // Only the action is logged, since the end call carries no context.
    actionMap.put(ACTION, action);
    DLog.i("trackTimedActionEnd: " + actionMap.toString());
    analytcsHelper.trackTimedActionEnd(action);
  }

  @Override
  public void trackTimedActionStart(final String action, final Map<String, Object> analyticsContext) {
    final Map<String, String> trackTimedActionStartMap = new HashMap<>();
    trackTimedActionStartMap.put(ACTION, action);
    trackTimedActionStartMap.put(ANALYTICS_CONTEXT, analyticsContext.toString());
    DLog.i("trackTimedActionStart: " + trackTimedActionStartMap.toString());
    analytcsHelper.trackTimedActionStart(action, analyticsContext);
  }

  /**
   * Overrides the interface's empty default so that update calls also reach the wrapped helper.
   */
  @Override
  public void trackTimedActionUpdate(final String action, final Map<String, Object> analyticsContext) {
    final Map<String, String> trackTimedActionUpdateMap = new HashMap<>();
    trackTimedActionUpdateMap.put(ACTION, action);
    trackTimedActionUpdateMap.put(ANALYTICS_CONTEXT, analyticsContext.toString());
    DLog.i("trackTimedActionUpdate: " + trackTimedActionUpdateMap.toString());
    analytcsHelper.trackTimedActionUpdate(action, analyticsContext);
  }

  @Override
  public void trackAction(String actionTag, Map<String, Object> analyticsContext) {
    final Map<String, String> actionMap = new HashMap<>();
    actionMap.put(ACTION, actionTag);
    actionMap.put(ANALYTICS_CONTEXT, analyticsContext.toString());
    DLog.i("trackAction: " + actionMap.toString());
    analytcsHelper.trackAction(actionTag, analyticsContext);
  }

  @Override
  public void trackAction(String action, Map.Entry<String, String>... states) {
    // Builds the same log map as addPendingTrackAction, but delegates to immediate tracking.
    final Map<String, String> contextMap = new HashMap<>();
    contextMap.put(STATE, action);
    for (Map.Entry<String, String> state : states) {
      contextMap.put(state.getKey(), state.getValue());
    }
    DLog.i("trackAction: " + contextMap.toString());
    analytcsHelper.trackAction(action, states);
  }

  @Override
  public void trackStateWithSTEM(final String callingClass, final String phase, final Map.Entry<String, String>... states) {
    final Map<String, String> actionWithBreadcrumbMap = new HashMap<>();
    actionWithBreadcrumbMap.put(STATE, callingClass);
    actionWithBreadcrumbMap.put("callingName", phase);
    // Pairs are added after STATE and callingName, so a pair with either key replaces that value
    // in the logged map.
    for (Map.Entry<String, String> state : states) {
      actionWithBreadcrumbMap.put(state.getKey(), state.getValue());
    }
    DLog.i("trackStateWithSTEM: " + actionWithBreadcrumbMap.toString());
    analytcsHelper.trackStateWithSTEM(callingClass,phase, states);
  }
}
