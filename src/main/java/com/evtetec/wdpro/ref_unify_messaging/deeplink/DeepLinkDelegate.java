/*
 * Routes an activity's launching deep-link intent to the activity registered for its URI. handle
 * reads the activity's intent and returns early unless it carries the IS_DEEP_LINK flag, has data,
 * and has a timestamp different from the last one handled. It then strips the scheme from the URI
 * and looks up the first matching DeepLinkEntry. On a match it starts a new intent carrying the
 * same action, URI and push data; otherwise it passes the URI to intentProvider. The
 * deeplinkTimestamp field is set by handle, written by onSaveInstanceState and restored by
 * onCreate, so onCreate must run before handle for a recreated activity to skip a deep link it
 * already routed.
 */
package com.evtetec.wdpro.ref_unify_messaging.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evtetec.wdpro.ref_unify_messaging.RefUnifyMessagingConfig;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.model.DeepLink;
import com.evtetec.wdpro.ref_unify_messaging.deeplink.model.DeepLinkEntry;
import com.evtetec.wdpro.ref_unify_messaging.listener.DeepLinkIntentProvider;
import com.evtetec.wdpro.ref_unify_messaging.model.PushNotificationData;
import com.evtetec.wdpro.ref_unify_messaging.util.PushNotificationUtilities;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This de-legate will receive the push notification intents, and attempt to route to the proper activity based on
 * the {@link DeepLinkEntry} that the application provides.
 */
@Singleton
@Deprecated
public class DeepLinkDelegate {

	/**
	 * Sentinel meaning no deep link has been handled yet; it is also the default when an intent or
	 * bundle lacks the timestamp.
	 */
	public static final int NO_TIMESTAMP = -1;
	public static final String KEY_DEEPLINK_TIMESTAMP = "deeplink_timestamp";
	public static final String KEY_APPLIED_DEEPLINK_TIMESTAMP ="applied_deeplink_timestamp";
	/**
	 * Timestamp of the last deep link this delegate handled, compared against each incoming intent
	 * to avoid routing the same intent twice.
	 */
	public long deeplinkTimestamp = NO_TIMESTAMP;

	public final DeepLinkIntentProvider intentProvider;
	public final List<DeepLinkEntry> registry;

	@Inject
	public DeepLinkDelegate(RefUnifyMessagingConfig refUnifyMessagingConfig) {
		this.registry = refUnifyMessagingConfig.getDeepLinkEntryList();
		this.intentProvider = refUnifyMessagingConfig.getDeepLinkIntentProvider();
	}

	/**
	 * When the activity starts, check if the activity started with a deep link intent;
	 * if yes, match the uri and start the appropriate activity.
	 */
	public void handle(Activity activity) {
		Intent initialIntent = activity.getIntent();

		// Filters out intents without the deep-link flag and intents whose timestamp equals the
		// one already handled, such as an activity re-delivered its original intent.
		if (!shouldHandleDeeplink(initialIntent)) {
			return;
		}

		Uri uri = initialIntent.getData();

		if (uri == null) {
			return;
		}

		// Recorded before routing, so a URI with no matching entry also counts as handled: an
		// intent with timestamp 1000 stores 1000, and a second handle call with that intent
		// returns at the check above.
		this.deeplinkTimestamp = initialIntent.getLongExtra(KEY_DEEPLINK_TIMESTAMP, NO_TIMESTAMP);

		Intent intent = getIntent(activity, uri);

		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Reads the saved key, not the intent key, so the value restored is the one written by
			// onSaveInstanceState.
			long timestamp = savedInstanceState.getLong(KEY_APPLIED_DEEPLINK_TIMESTAMP, NO_TIMESTAMP);

			// A bundle without the key keeps the current timestamp rather than resetting it to the
			// sentinel.
			if (timestamp != NO_TIMESTAMP) {
				this.deeplinkTimestamp = timestamp;
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putLong(KEY_APPLIED_DEEPLINK_TIMESTAMP, this.deeplinkTimestamp);
	}

	private DeepLinkEntry findDeepLinkEntry(final String normalizedUri) {
		// Scans in list order and returns the first match, so a later entry with the same URI is
		// never used.
		for (DeepLinkEntry entry : registry) {
			if (entry.matches(normalizedUri)) {
				return entry;
			}
		}

		return null;
	}

	private Intent getIntent(final Activity activity, Uri uri) {
		Intent deepLinkIntent = null;
		Intent existingIntent = activity.getIntent();
		// Matching uses the scheme-stripped string, while the new intent below still carries the
		// original URI as its data.
		final String normalizedUri = PushNotificationUtilities.removeDeepLinkScheme(activity, uri.toString());

		final DeepLinkEntry deepLinkEntry = findDeepLinkEntry(normalizedUri);

		if (deepLinkEntry != null) {
			Class<? extends Activity> clazz = deepLinkEntry.getActivityClass();
			deepLinkIntent = new Intent(activity, clazz);
			deepLinkIntent.setAction(existingIntent.getAction());
			deepLinkIntent.setData(uri);

			PushNotificationData pushNotificationData = (PushNotificationData) existingIntent.getSerializableExtra(DeepLink.PUSH_NOTIFICATION_DATA);
			if (pushNotificationData != null) {
				deepLinkIntent.putExtra(DeepLink.PUSH_NOTIFICATION_DATA, pushNotificationData);
			}
			// Mark the new intent as a deep link.
			deepLinkIntent.putExtra(DeepLink.IS_DEEP_LINK, true);
			// When this activity was started for a result, the flag forwards that result request
			// to the routed activity so the reply reaches the original caller.
			if (activity.getCallingActivity() != null) {
				deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			}
		} else {
			// With no matching entry this method returns null, so handle starts nothing and any
			// navigation is left to the provider.
			if(null != intentProvider){
				intentProvider.handleDeepLinking(activity, uri);
			}
		}

		return deepLinkIntent;
	}

	private boolean isSameDeeplink(Intent intent) {
		// With the sentinel stored, the first deep link is never treated as a repeat, even if its
		// own timestamp is missing and defaults to -1.
		return deeplinkTimestamp != NO_TIMESTAMP &&
				deeplinkTimestamp == intent.getLongExtra(KEY_DEEPLINK_TIMESTAMP, NO_TIMESTAMP);
	}

	private boolean shouldHandleDeeplink(Intent intent) {
		boolean shouldHandleDeeplink;

		boolean isDeeplink = intent.getBooleanExtra(DeepLink.IS_DEEP_LINK, false);
		boolean isSameDeeplink = isSameDeeplink(intent);

		// Handle deep link if the deep link flag is present and
		// the timestamp is not the one of an already handled deep link.
		shouldHandleDeeplink = isDeeplink && !isSameDeeplink;

		return shouldHandleDeeplink;
	}
}
