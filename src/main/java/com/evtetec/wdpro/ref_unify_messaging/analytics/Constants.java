package com.evtetec.wdpro.ref_unify_messaging.analytics;

/**
 * Default-context key under which the joined toggled-on list is published.
 */
public class Constants {

    /**
     * String used to send analytics data regarding push notification preference
     */
    public static final String PUSH_NOTIFICATIONS_LIST_ON = "toggled.on";

}
