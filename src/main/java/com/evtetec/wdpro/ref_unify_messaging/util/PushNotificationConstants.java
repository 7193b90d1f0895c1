/*
 * Holds the intent action and extra key strings shared by the push notification code.
 */
package com.evtetec.wdpro.ref_unify_messaging.util;

public final class PushNotificationConstants {

    public static final String PUSH_NOTIFICATION_CLICKED_INTENT_FILTER = "com.evtetec.messaging.mobile.android.lib.gcm.NOTIFICATION_CLICKED";
    public static final String KEY_NOTIFICATION_DATA = "com.evtetec.wdpro.ref_unify_messaging.util.PushNotificationConstants.keyNotificationData";

}
