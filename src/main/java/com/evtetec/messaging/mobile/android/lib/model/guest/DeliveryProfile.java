/*
 * Read view of a delivery profile: its id, enabled state, address, device id and subscriptions,
 * and whether it belongs to the current device.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest;

import java.util.List;

public interface DeliveryProfile {

    String getId();

    boolean isEnabled();

    Subscription getSubscription(String name);

    boolean hasSubscription(String domainId);

    Address getAddress();

    List<Subscription> getSubscriptions();

    boolean isCurrentDevice();

    String getDeviceId();
}
