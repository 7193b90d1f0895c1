package device.observers

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.PowerManager
import android.os.Vibrator
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import app.download2.DownloadTask
import app.firestore.service.SimpleLogger
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.InputStreamReader
import java.io.Reader
import java.nio.charset.Charset

/**
 * Observes for broadcasts, registering a [[BroadcastReceiver]] when subscribed to it.
 */
fun Context.createBroadcastReceiver(intentFilter: IntentFilter): Observable<Intent> {
    val broadcastSource: ObservableOnSubscribe<Intent> = DownloadTask(this, intentFilter)
    return ObservableCreate(broadcastSource)
}

/**
 * Whether the device is currently in power-save mode.
 */
fun Context.isPowerSaveMode(): Boolean =
    (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
        isPowerSaveMode
    }

/**
 * Whether any accessibility service with audible, haptic, spoken or visual feedback is enabled.
 */
fun Context.isAnyAccessibilityFeedbackEnabled(): Boolean {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Audible feedback is tested inverted: hasNoAudio is true for an empty list, hence the
    // negation on return.
    val hasNoAudio =
        accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_AUDIBLE).isEmpty()
    val hasHaptic = accessibilityManager.getEnabledAccessibilityServiceList(
        AccessibilityServiceInfo.FEEDBACK_HAPTIC
    ).isNotEmpty()
    val hasSpoken = accessibilityManager.getEnabledAccessibilityServiceList(
        AccessibilityServiceInfo.FEEDBACK_SPOKEN
    ).isNotEmpty()
    val hasVisual = accessibilityManager.getEnabledAccessibilityServiceList(
        AccessibilityServiceInfo.FEEDBACK_VISUAL
    ).isNotEmpty()

    // True if any of the four feedback types has an enabled service, e.g. a single spoken-feedback
    // service gives true.
    return !hasNoAudio || hasHaptic || hasSpoken || hasVisual
}

/**
 * Looked up again on every access; the cast throws if the service lookup returns null.
 */
inline val Context.vibrator: Vibrator get() = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

/**
 * Returns the info of the active network connection, or null when there is none.
 */
fun Context.getActiveNetworkInfo():NetworkInfo? {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.activeNetworkInfo
}

inline fun Context.applicationEnabled(): Boolean {
    // False both when the package info is missing and when it carries no application info.
    return packageManager.getPackageInfo(packageName, 0)?.applicationInfo?.enabled ?: false
}

fun Context.openRawResourceReader(resId: Int): Reader {
    val inputStream = resources.openRawResource(resId)
    // The caller must close the reader; closing it also closes the raw resource stream.
    return InputStreamReader(inputStream, Charset.forName("UTF-8"))
}

fun Context.openLocationSettings() {
    val turnOnLocationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    // No FLAG_ACTIVITY_NEW_TASK is set, so this needs an Activity context.
    startActivity(turnOnLocationIntent)
}

/**
 * Gets the [[Intent]] that can be used to launch the specified package,
 * if available. Otherwise, returns an [[Intent]] for the store page of the package.
 *
 * @param packageName The package to be launched.
 * @return The launch or store [[Intent]] for that package.
 */
fun Context.getLaunchOrMarketIntent(packageName: String): Intent {
    val uri = Uri.parse("market://details?id=$packageName")
    var viewIntent = Intent(Intent.ACTION_VIEW, uri)

    // Any exception from the lookup is swallowed and the store intent kept.
    try {
        packageManager.getLaunchIntentForPackage(packageName)?.let { launchIntent ->
            viewIntent = launchIntent
        }
    } catch (e: Exception) {
    }

    return viewIntent
}

/**
 * Gets an [[Intent]] that can be used to view the given url online, such as
 * on a web page or on a deep link.
 *
 * @param url The url to be viewed.
 * @return The [[Intent]] that can be used in order to view the url, or null when
 * a non-web url can't be resolved to any activity.
 */
fun Context.getViewUrlIntent(url: String): Intent? {
    // Check if url is deeplink and supported
    val deeplinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    // Web urls are returned without checking that any activity can handle them.
    var returnIntent: Intent? = deeplinkIntent

    // This reduces to one "http" prefix test, since "https" also starts with "http"; e.g.
    // "httpfoo:bar" counts as web.
    if (!url.startsWith("https") && !url.startsWith("http")) {
        if (deeplinkIntent.resolveActivity(packageManager) == null) {
            returnIntent = null

            // The full url goes into the log message.
            SimpleLogger.log(javaClass, "tag.simpleName", "tag", "Unable to resolve intent for url, url: $url", "message")
        }
    }

    return returnIntent
}

inline fun Context.sendAccessibilityAnnouncement(message: String): Boolean {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    var enabled = false
    // With accessibility off no event is built and false is returned.
    if (accessibilityManager.isEnabled) {
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.text.add(message)
        accessibilityManager.sendAccessibilityEvent(event)
        enabled = true
    }
    return enabled
}

/**
 * Registers a receiver that forwards broadcasts matching [[IntentFilter]] to the given
 * [[ObservableEmitter]], and sets a cancellable on the subscriber for that receiver.
 *
 * @param intentFilter Filter of [[Intent]]s that are forwarded to the subscriber.
 * @param subscriber The emitter receiving the broadcast [[Intent]]s.
 */
fun Context.registerBroadcastSubscriber(
    intentFilter: IntentFilter,
    subscriber: ObservableEmitter<Intent>
) {
    // When receiving any action from the supplied IntentFilter,
    // dispatch events to the given subscriber
    val receiver = SubscriberReceiver(subscriber)
    // Registered before the unsubscribe action is attached, so a cancel always has a receiver to
    // unregister.
    registerReceiver(receiver, intentFilter)
    subscriber.setCancellable(UnsubscribeAction(this, receiver))
}
