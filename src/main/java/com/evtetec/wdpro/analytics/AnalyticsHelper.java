package com.evtetec.wdpro.analytics;

import android.app.Application;
import android.location.Location;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Interface to track data on analytics vendors.
 */
public interface AnalyticsHelper {

  /**
   * Interface fields are implicitly public static final, so this is one constant shared by every
   * implementation and caller.
   */
  String IGNORE = "ignore";

  /**
   * Notifies the vendor that the action described by the given model has occurred, along with the model's
   * analytics context.
   *
   * @param analyticsModel The object containing the action and Analytics Context
   */
  void trackAction(AnalyticsModel analyticsModel);

  /**
   * Optional method, for time-based actions (analytics).
   * - trackTimedActionStart(String action, ...) - on start of action
   * - trackTimedActionEnd(String action) - when action completes
   * - trackTimedActionUpdate(String action, ...) - when action is in progress
   * @param action - the action,
   * @param analyticsContext - context to send with this event
   */
  default void trackTimedActionUpdate(String action, Map<String, Object> analyticsContext) {}

  /**
   * Notifies the vendor that a the action identified by actionTag has occurred. An analyticsContext may also be
   * passed.
   *
   * @param actionTag
   *     The action to be tagged
   * @param analyticsContext
   *     The context to log in on the event.
   */
  void trackAction(String actionTag, Map<String, Object> analyticsContext);

  /**
   * Notifies the vendor that the given state is being tracked.
   *
   * @param callingClass
   *    The state to be tracked
   * @param callingClassPhase
   *    The calling name of the state
   * @param analyticsContext
   *    The context to log in on the event.
   */
  void trackStateWithSTEM(String callingClass, String callingClassPhase, Map<String, Object> analyticsContext);
  
  /**
   * Gets the defaultContext used by analytics
   * @return the default context
   */
  @Deprecated
  Map<String, Object> getDefaultContext();
  
  /**
   * Adds a key-value pair to the defaultContext
   */
  void addToDefaultContext(String key, Object value);

  /**
   * Registers a start time for the given action. When {@link #trackTimedActionEnd(String)} is called, the time
   * difference between end time and start time is used as the duration of that action.
   *
   * @param action
   *      The action to be tracked
   * @param analyticsContext
   *      The context to log in on the event.
   */
  void trackTimedActionStart(String action, Map<String, Object> analyticsContext);

  /**
   * Sets the end time for an action started with {@link #trackTimedActionStart(String, Map)}.
   *
   * @param action
   *      The action to be tracked
   */
  void trackTimedActionEnd(String action);

  /**
   * Proximity bucket passed to trackBeacon. DebugAnalyticsHelper logs proximity.name(), so a null
   * proximity throws there before the call reaches the helper it wraps.
   */
  enum BeaconProximityType {
    IMMEDIATE, NEAR, FAR, UNKNOWN
  }

  /**
   * Defines all work to be done when beacon is detected.
   *
   * @param uuid
   *     The proximity UUID of the beacon
   * @param major
   *     The major value of the beacon
   * @param minor
   *     The minor value of the beacon
   * @param proximity
   *     The proximity of the beacon
   * @param analyticsContext
   *     The context to log in on the event.
   */
  void trackBeacon(final String uuid, final String major, final String minor,
                final BeaconProximityType proximity, final Map<String, Object> analyticsContext);

  /**
   * Clears the current beacon.
   */
  void clearBeacon();

  /**
   * Defines all work required when location is sent.
   *
   * @param location
   *    The location to track
   * @param analyticsContext
   *    The context to log in on the event.
   */
  void trackLocation(final Location location, final Map<String, Object> analyticsContext);

  /**
   * Tracks a service response.
   * @param urlString
   *    The base url of the service without any parameters
   * @param duration
   *    The amount of time (in ms) that it took for the request to happen
   * @param sizeBytes
   *    The size of the request in bytes
   * @param convID
   *    The conversation ID as provided by the API
   * @param responseCode
   *    One of several HTTP codes
   */
  void trackService(final String urlString, final String duration, final String sizeBytes, final String convID,
                    final String responseCode);

  /**
   * Tracks a service error, without conversation ID or payload size.
   * @param urlString
   *    The base url of the service without any parameters
   * @param duration
   *    The amount of time (in ms) that it took for the request to happen
   * @param responseCode
   *    One of several HTTP codes
   */
  void trackServiceError(final String urlString, final String duration, final String responseCode);

  /**
   * Tracks an action together with a custom breadcrumb.
   *
   * @param actionTag
   *     The action to be tagged
   * @param breadcrumb
   *     The breadcrumb to send with the action
   * @param analyticsContext
   *     The context to log in on the event.
   */
  void trackActionWithCustomBreadcrumb(final String actionTag, final String breadcrumb,
      final Map<String, Object> analyticsContext);

  /**
   * This event will denote the amount spent on purchases by a user at any given time.
   *
   * @param spend
   *    The amount a user will spend on purchases.
   * @param analyticsContext
   *    The context to log in on the event.
   */
  void trackLifetimeValueIncrease(final BigDecimal spend, final Map<String, Object> analyticsContext);


  /**
   * Shuts down the use of the analytics helper.
   */
  void shutDown();




  /**
   * Lifecycle entry point for the vendor. DebugAnalyticsHelper always forwards it after logging.
   * FlaggableAnalyticsHelper forwards it only while enabled and does not call it again when
   * re-enabled. So a helper that was disabled at startup and switched on later receives tracking
   * calls without ever having seen init. shutDown on the flaggable wrapper both persists the
   * disabled flag and shuts down the wrapped helper, so the disabled state carries into the next
   * process start. The varargs overloads accept zero entries; the debug wrapper then logs only the
   * action or state. The debug wrapper calls toString() on the context maps given to the Map-based
   * overloads, so they must not be null while it is in the chain.
   */
  void init(Application mApplication);

  /**
   * Tracks an action together with state key-value pairs.
   *
   * @param action
   *    The action to be tagged
   * @param states
   *    The platform analytics specific state pair or key-value
   */
  void trackAction(String action, Map.Entry<String, String>... states);


  /**
   * Tracks a state together with state key-value pairs.
   *
   * @param action
   *    The state to be tracked
   * @param callingClassPhase
   *    The calling name of the state
   * @param states
   *    The platform analytics specific state pair or key-value
   */
  void trackStateWithSTEM(String action, String callingClassPhase, Map.Entry<String, String>... states);

  /**
   * Add event to pending track actions, to be sent later, see {@link #sendPendingTrackActions()}
   *
   * @param action
   *    The action to be tagged
   * @param states
   *    The platform analytics specific state pair or key-value
   */
  void addPendingTrackAction(String action, Map.Entry<String, String>... states);

  /**
   * See {@link #addPendingTrackAction(String, Map.Entry[])}
   */
  void sendPendingTrackActions();
}
