package app.tracking

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import app.result.BatteryMonitor
import com.evtetec.wdpro.analytics.AnalyticsHelper
import com.evtetec.play.api.database.location.model.Location
import javax.inject.Inject
import shard.firebase.ConfigManager

/**
 * Tracks analytics actions, states and timed actions.
 */
class AnalyticsTracker @Inject constructor(
    val trackingService: AnalyticsHelper?,
    private val stateSource: StateSource?,
    private val batteryHelper: BatteryMonitor,
    private val configManager: ConfigManager
) {
  // Keep track of the last network info for location tracking.
  private var lastNetworkInfo: NetworkInfo?= null

  /**
   * Take a list of event ids with the format [category]:[action],
   * truncate their actions, and attach them to the context as [&&events].
   *
   * @param context the context to attach the events to (only if it is a HashMap).
   * @param events the events to prepare.
   */
  @Suppress("UNCHECKED_CAST")
  private fun attachEvents(context: Map<String, Any>, events: List<String>) {
    // Events lacking a non-blank category or action are logged and skipped, and parts after a
    // second colon are dropped. Actions keep at most 20 characters:
    // "play:openTreasureChestNowPlease" becomes "play:openTreasureChestNow". Kept events are
    // joined with ", " under EVENT_IDS_KEY.
    val preparedEvents = mutableListOf<String>()
    for (event in events) {
      // Make sure we have a category and an action.
      val components = event.split(":")
      if (components.size > 1 &&
          components[0].isNotBlank() &&
          components[1].isNotBlank()) {
        // Keep the category and truncate the action.
        preparedEvents.add(
            "${components[0]}:${components[1].take(MAX_EVENT_ACTION_LENGTH)}"
        )
      } else {
        Log.w(
            AnalyticsTracker::class.java.simpleName,
            "Unable to validate serialized data events"
        )
      }
    }
    // Attach the events to the context if we have any.
    if (preparedEvents.isNotEmpty()) {
      (context as? HashMap<String, Any>)?.put(EVENT_IDS_KEY, preparedEvents.joinToString())
    }
  }

  /**
   * Track an action with an optional context and events.
   */
  fun trackAction(
    action: String,
    contextArg: Map<String, Any>? = null,
    events: List<String>? = null
  ) {
    // Without a tracking service every tracking call returns without doing anything.
    val tracker = trackingService ?: return
    var context = contextArg ?: mapOf()
    // Add the battery level if applicable, on a copy of the context.
    batteryHelper.batteryLevel()?.let {
      // toMutableMap builds a new map, so the battery entry never touches the caller's map.
      context = context.toMutableMap().apply { put(BATTERY_PERCENTAGE_KEY, it) }
    }
    // If we were provided events, add them to the context.
    if (events?.isNotEmpty() == true) {
      // attachEvents writes in place, and only when context is a HashMap, so a copy is made
      // here first.
      context = LinkedHashMap(context)
      attachEvents(context, events)
    }
    // Sanitize before handing off to the tracking service.
    val applicationContext = sanitizeContext(context)
    // Values reach the service as strings, with configured replacements already turned into
    // spaces.
    tracker.trackAction(action, applicationContext)
    Log.d(AnalyticsTracker::class.java.simpleName,
          "trackAction action: $action applicationContext: $applicationContext")
  }

  /**
   * Track location changes.
   *
   * @param location the current location, if any.
   */
  fun trackLocation(location: Location?) {
    // Build the context to track.
    val context = HashMap<String, Any>()
    // Only Park and Lodging types count as in park; a null location is out of park.
    context["inpark"] = if(location?.type == "Park" || location?.type == "Lodging") "In Park" else "Out of Park"
    context["onproperty"] = if (location != null)  1 else 0
    context["loc.poi"] = location?.name ?: "off property"
    // Determine connectivity status.
    context["connectivity"] = if (stateSource?.currentState()?.isReachable() == true) "1" else "0"
    // Determine reachability.
    var networkInfo = stateSource?.currentState()?.networkInfo()
    // Any connected network other than Wi-Fi is reported as Phone Carrier.
    context["reachability"] = if(networkInfo?.isConnected == true) {
      when(networkInfo?.type) {
        ConnectivityManager.TYPE_WIFI -> "WiFi"
        else -> "Phone Carrier"
      }
    } else {
      "Unreachable"
    }
    // Determine previous reachability.
    networkInfo = lastNetworkInfo
    // On the first call lastNetworkInfo is null, so previous reachability is Unreachable.
    context["previous.reachability"] = if(networkInfo?.isConnected == true) {
      when (networkInfo.type) {
        ConnectivityManager.TYPE_WIFI -> "WiFi"
        else -> "Phone Carrier"
      }
    } else {
      "Unreachable"
    }
    // Track location.
    trackAction("Location", context)
    // Stored after tracking so the next call reports it as the previous state. currentState() is
    // queried again here, so it can differ from what was just reported.
    lastNetworkInfo = stateSource?.currentState()?.networkInfo()
  }

  /**
   * Tracks only a state with no context or interactive object events.
   */
  fun trackState(state: String) {
    // The empty context still receives the battery level when one is available.
    trackStateWithContext(state, mapOf())
  }

  /**
   * Track a state with an optional context and events.
   */
  fun trackStateWithContext(
    state: String,
    contextArg: Map<String, Any>? = null,
    events: List<String>? = null
  ) {
    val tracker = trackingService ?: return
    var context = contextArg ?: mapOf()
    // Add the battery level if applicable, on a copy of the context.
    batteryHelper.batteryLevel()?.let {
      context = context.toMutableMap().apply { put(BATTERY_PERCENTAGE_KEY, it) }
    }
    // If we were provided events add them to the context.
    if (events?.isNotEmpty() == true) {
      context = LinkedHashMap(context)
      attachEvents(context, events)
    }
    // Sanitize before handing off to the tracking service.
    val applicationContext = sanitizeContext(context)
    // Hand the state to the tracking service.
    tracker.trackStateWithSTEM(state, AnalyticsTracker::class.java.simpleName, applicationContext)
    Log.d(AnalyticsTracker::class.java.simpleName,
          "trackState state: $state applicationContext: $applicationContext")
  }

  /*
   * End a timed action.
   *
   * @param action the name of the action that was started.
   */
  fun trackTimedActionEnd(action: String) {
    val tracker = trackingService ?: return
    // Ending a timed action sends no context.
    tracker.trackTimedActionEnd(action)
    Log.d(AnalyticsTracker::class.java.simpleName, "trackTimedActionEnd action: $action")
  }

  /**
   * Start a timed action.
   *
   * @param action the name of the action to start.
   * @param contextArg event names and values to attach.
   */
  fun trackTimedActionStart(action: String, contextArg: Map<String, Any>?) {
    // Unlike the other calls, no battery level or events are added to a timed start.
    val tracker = trackingService ?: return
    // Sanitize before handing off to the tracking service.
    val context = sanitizeContext(contextArg ?: mapOf())
    // Hand the started action to the tracking service.
    tracker.trackTimedActionStart(action, context)
    Log.d(AnalyticsTracker::class.java.simpleName, "trackTimedActionStart action: $action context: $context")
  }

  companion object {
    const val BATTERY_PERCENTAGE_KEY = "battery.percentage"
      /**
       * Context key under which attachEvents stores the joined event list.
       */
      const val EVENT_IDS_KEY = "&&events"
      // Maximum length of an event's action.
      private const val MAX_EVENT_ACTION_LENGTH = 20

  }

  /**
   * Convert each context value to a string and replace every configured
   * replacement string in it with a space.
   *
   * @param context the context to examine.
   * @return the sanitized context.
   */
  private fun sanitizeContext(context: Map<String, Any>): Map<String, String> {
    // LinkedHashMap keeps the input key order in the sanitized result.
    val sanitized = LinkedHashMap<String, String>(context.size)
    for (entry in context) {
      val key = entry.key
      // Ensure the value is a string.
      var value = entry.value.toString()
      // Replacements apply one after another to each value. Example: with "|" and ",", "a|b,c"
      // becomes "a b c".
      for (replacement in configManager.replacements().values.toList()) {
        value = value.replace(replacement, " ")
      }
      sanitized[key] = value
    }
    return sanitized
  }
}
