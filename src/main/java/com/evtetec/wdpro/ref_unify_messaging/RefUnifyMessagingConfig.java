/*
 * Holds the messaging module's setup: deep link entries, the intent provider, the required entry
 * point activity, the SWID provider and the silent notification handlers, all gathered through the
 * nested Builder. Calling build() hands the builder's values to the private constructor, which
 * throws if no entry point activity was set. At run time, handleSilentNotification reads the
 * bundle's "type" extra and passes the bundle to each handler registered under a matching key.
 */
package com.evtetec.wdpro.ref_unify_messaging;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evtetec.wdpro.ref_unify_messaging.deeplink.model.DeepLinkEntry;
import com.evtetec.wdpro.ref_unify_messaging.listener.DeepLinkIntentProvider;

import static com.google.common.base.Preconditions.checkNotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main configuration class for the unify messaging module.
 *
 */
public class RefUnifyMessagingConfig {
    public static final String EXTRA_TYPE = "type";
    public List<DeepLinkEntry> deepLinkEntryList;
    public DeepLinkIntentProvider deepLinkIntentProvider;
    public Class<? extends Activity> entryPointActivity;
    public SwidProvider swidProvider;
    public Map<String, SilentActions> silentActions = new HashMap<>();

    // Delegate or convert any data coming via silentActions
    public void handleSilentNotification(final Context context, final Bundle data) {
        // Every registered entry is checked rather than doing a single map lookup, because the
        // match ignores case; keys "Promo" and "promo" registered separately would both respond to
        // one notification.
        for (Map.Entry<String, SilentActions> entry : silentActions.entrySet()) {
            // A bundle with no "type" extra is read as an empty string rather than null, so the
            // comparison still runs.
            if (entry.getKey().equalsIgnoreCase(data.getString(EXTRA_TYPE, ""))) {
                entry.getValue().respondToSilentNotification(context, data);
            }
        }
    }

    public List<DeepLinkEntry> getDeepLinkEntryList() {
        return deepLinkEntryList;
    }

    public DeepLinkIntentProvider getDeepLinkIntentProvider() {
        return deepLinkIntentProvider;
    }

    public Class<? extends Activity> getEntryPointActivity() {
        return entryPointActivity;
    }

    public SwidProvider getSwidProvider() {
        return swidProvider;
    }

    private RefUnifyMessagingConfig(Builder builder) {
        // This throws a NullPointerException carrying this message when neither entryPointActivity
        // nor the deprecated defaultActivity was called before build().
        checkNotNull(builder.entryPointActivity, "RefUnifyMessagingConfig: You must provide an " +
                "entryPointActivity");
        // The builder's list and map objects are assigned, not copied, so adding entries or
        // actions to the same builder after build() also changes this config.
        this.deepLinkEntryList = builder.deepLinkEntryList;
        this.deepLinkIntentProvider = builder.deepLinkIntentProvider;
        this.entryPointActivity = builder.entryPointActivity;
        this.swidProvider = builder.swidProvider;
        this.silentActions = builder.silentActionsMap;
    }

    public static class Builder {

        public List<DeepLinkEntry> deepLinkEntryList = new ArrayList<>();
        public DeepLinkIntentProvider deepLinkIntentProvider;
        public Class<? extends Activity> entryPointActivity;
        public SwidProvider swidProvider;
        public Map<String, SilentActions> silentActionsMap = new HashMap<>();

        public Builder() {}

        /**
         * This throws a NullPointerException for a null provider, whereas the no-argument
         * constructor leaves swidProvider null and getSwidProvider then returns null.
         */
        public Builder(final SwidProvider swidProvider) {
            if (null == swidProvider) {
                throw new NullPointerException();
            }
            this.swidProvider = swidProvider;
        }

        public Builder deepLinkIntentProvider(DeepLinkIntentProvider deepLinkIntentProvider) {
            this.deepLinkIntentProvider = deepLinkIntentProvider;
            return this;
        }

        @Deprecated
        public Builder defaultActivity(Class<? extends Activity> activity) {
            // This delegates to entryPointActivity, so both setters write the same field and the
            // last call wins.
            return this.entryPointActivity(activity);
        }

        public Builder entryPointActivity(final Class<? extends Activity> activity) {
            this.entryPointActivity = activity;
            return this;
        }

        /**
         * Adds a deep link entry for the given path and activity.
         */
        public Builder addDeepLinkEntry(final String pathId, final Class<? extends Activity> activity) {
            // Entries keep the order they were added, and adding the same path twice stores two
            // entries.
            deepLinkEntryList.add(new DeepLinkEntry(pathId, activity));
            return this;
        }

        /**
         * Replaced by {@link #addDeepLinkEntry(String, Class)}; the fallback activity is ignored.
         */
        @Deprecated
        public Builder addDeepLinkEntry(final String pathId, final Class<? extends Activity> autoDeepLinkActivity, final Class<? extends Activity> fallbackActivity) {
            deepLinkEntryList.add(new DeepLinkEntry(pathId, autoDeepLinkActivity));
            return this;
        }

        public Builder addSilentAction(String silentActionType, SilentActions silentActions) {
            // A second action registered under a type string equal to an earlier one replaces it;
            // types differing only in case are kept as separate entries.
            silentActionsMap.put(silentActionType, silentActions);
            return this;
        }

        public RefUnifyMessagingConfig build() {
            RefUnifyMessagingConfig config = new RefUnifyMessagingConfig(this);
            return config;
        }
    }

    /**
     * The handler receives the notification's bundle unchanged, including the "type" extra that
     * selected it.
     */
    public interface SilentActions {
        void respondToSilentNotification(final Context context, final Bundle data);
    }

    /**
     * Interface to be implemented in order to provide the SWID of the logged-in Guest.
     */
    public interface SwidProvider {
        String getLoggedInSwid();
    }

}
