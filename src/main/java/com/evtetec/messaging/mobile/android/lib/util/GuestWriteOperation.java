package com.evtetec.messaging.mobile.android.lib.util;

/**
 * Represents an operation that modifies the server copy of the guest.
 */
public interface GuestWriteOperation {
    /**
     * isRetry is false on the first attempt and true on each retry from retryOnOutdated.
     */
    void perform(boolean isRetry) throws OutdatedGuestException;
}
