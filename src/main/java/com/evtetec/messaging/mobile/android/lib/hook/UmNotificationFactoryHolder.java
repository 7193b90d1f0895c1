/*
 * Static slots for a built-in notification factory and an optional custom one, null until set.
 */
package com.evtetec.messaging.mobile.android.lib.hook;

public class UmNotificationFactoryHolder {

    public static UmNotificationFactory defaultFactory = new UmNotificationFactory();
    public static UmNotificationFactory customFactory = null;
}
