package com.evtetec.wdpro.ref_unify_messaging.deeplink.model;

/**
 * This interface provides deep link intent parameters.
 */
@Deprecated
public interface DeepLink {
    /**
     * Push notification intent flag
     */
    String IS_DEEP_LINK = "is_deep_link_flag";

    /**
     * Push notification param for route activity
     */
    String PUSH_NOTIFICATION_DATA = "push_notification_data";
}
