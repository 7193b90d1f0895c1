package com.evtetec.wdpro.ref_unify_messaging.analytics;

import android.content.Context;

import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.ref_unify_messaging.util.PushNotificationUtilities;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is responsible for caching and updating the users UI preferences
 * for use in analytics
 */
@Singleton
public class AnalyticsCacheUiPreference {

    /**
     * Insertion order is kept, so the published string lists values in the order names were first
     * added. Putting an existing name again keeps its position.
     */
    public Map<String, String> pushNotificationCachePreference = new LinkedHashMap<>();
    /**
     * System notification state at the last publish, compared in checkStateSwidUiCacheValue.
     */
    public boolean lastStateSwidUiPreferenceEnabled;
    public final Context context;
    public static final String ANALYTICS_PUSH_NOT_CACHE_SEPARATOR = ":";
    public static final String EMPTY_VALUE_NOTIFICATIONS_PREF = " ";
    public AnalyticsHelper analyticsHelper;

    @Inject
    public AnalyticsCacheUiPreference(Context context, AnalyticsHelper analyticsHelper) {
        this.analyticsHelper = analyticsHelper;
        this.context = context;
    }

    public synchronized void clearSwidUiValues() {
        pushNotificationCachePreference.clear();
        addValueToAnalyticsDefaultContext();
    }

    /**
     * Add an item to the cache preferences.
     *
     * @param name         key name.
     * @param description  description of the item which will be the value on analytics
     */
    public void addSwidUiCacheItem(String name, String description) {
        // A null name is ignored and nothing is published.
        if (name != null) {
            synchronized (this) {
                pushNotificationCachePreference.put(name, description == null ? name : description); // if description is null, use name
                addValueToAnalyticsDefaultContext();
            }
        }
    }

    /**
     * Add list of preferences to the cache.
     *
     * @param lists lists whose names and descriptions are cached.
     */
    public synchronized void addSwidUiCacheItems(List<BuList> lists) {
        // Publishes only if at least one list had a non-null name. An empty list, or one with only
        // null names, publishes nothing.
        boolean changed = false;
        for (BuList buList : lists) {
            String code = buList.getName();
            if (code != null) {
                String description = buList.getDescription() == null ? buList.getName() : buList.getDescription();
                pushNotificationCachePreference.put(code, description);
                changed = true;
            }
        }
        if (changed) {
            addValueToAnalyticsDefaultContext();
        }
    }

    /**
     * Removes an item from the cache
     *
     * @param name key name to be removed
     */
    public synchronized void removeSwidUiCacheItem(String name) {
        pushNotificationCachePreference.remove(name);
        addValueToAnalyticsDefaultContext();
    }

    /**
     * Refreshes the analytics value when the push notification preference state has changed.
     */
    public void checkStateSwidUiCacheValue() {
        // Publishes only when the system notification setting has changed since the last publish,
        // for example after the user turns notifications off.
        if (isPushNotificationsEnabled() != lastStateSwidUiPreferenceEnabled) {
            synchronized (this) {
                addValueToAnalyticsDefaultContext();
            }
        }
    }

    /**
     * Add toggled-on list of preferences and push notifications preference to the analytics default context.
     */
    private void addValueToAnalyticsDefaultContext() {

        StringBuilder stringBuilder = new StringBuilder();
        boolean isEnabledNotifications = isPushNotificationsEnabled();

        // When notifications are off the cache is kept, but the published value becomes blank.
        if (isEnabledNotifications) {
            for (String value : pushNotificationCachePreference.values()) {
                stringBuilder.append(value);
                stringBuilder.append(ANALYTICS_PUSH_NOT_CACHE_SEPARATOR);
            }
        }

        // Values "A" and "B" give "A:B:", which is trimmed to "A:B". No values gives a single
        // space.
        String toggledOn = stringBuilder.length() == 0
                ? EMPTY_VALUE_NOTIFICATIONS_PREF
                : stringBuilder.substring(0, stringBuilder.length() - 1);

        analyticsHelper.addToDefaultContext(Constants.PUSH_NOTIFICATIONS_LIST_ON, toggledOn);
        lastStateSwidUiPreferenceEnabled = isEnabledNotifications;
    }

    public boolean isPushNotificationsEnabled() {
        return PushNotificationUtilities.isNotificationsEnabled(context);
    }
}
