package com.evtetec.wdpro.profile_ui.notification.domain.util;

import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

import java.util.Map;

/**
 * Helpers for {@link SubscriptionList}.
 */
public final class SubscriptionListUtils {

    private SubscriptionListUtils() {
    }

    /**
     * A builder holding all the values of the given list (id, name, type, description, enabled
     * flag and properties), so that callers can change some of them and build a new list.
     */
    public static SubscriptionList.Builder builderFrom(SubscriptionList list) {
        SubscriptionList.Builder builder = new SubscriptionList.Builder(list.getId(), list.getName(),
                list.getType(), list.getDescription()).enabled(list.isEnabled());
        if (list.getProperties() != null) {
            for (Map.Entry<String, String> property : list.getProperties().entrySet()) {
                builder.withProperty(property.getKey(), property.getValue());
            }
        }
        return builder;
    }
}
