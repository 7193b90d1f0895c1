/*
 * Kinds of external id a guest may carry, stored by name in GuestOptions.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest;

public enum ExternalIdType {
    SWID,
    EMAIL_ADDRESS;



}
