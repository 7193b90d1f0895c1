/*
 * Enumerates the five delivery channels an Address can use.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest;

public enum Channel {
    APNS_PUSH("APNS_PUSH"),
    GCM("GCM"),
    INBOX("INBOX"),
    EMAIL("EMAIL"),
    SMS("SMS");

    Channel(String type) {
    }
}
