// Stand-in for Firebase Remote Config: no server here, so every value is the default the code set (or the static default).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    /** One per FirebaseApp object (a new app after clearInstancesForTest gets a fresh one); NO_APP when no default app was set up. */
    private static final Map<Object, FirebaseRemoteConfig> INSTANCES = new IdentityHashMap<>();
    private static final Object NO_APP = new Object();

    private final Map<String, String> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp app;
        // Remote Config throws IllegalStateException when there is no default app, but this stub
        // falls back to a shared NO_APP instance.
        try {
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            app = null;
        }
        return instance(app != null ? app : NO_APP);
    }

    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return instance(app);
    }

    private static synchronized FirebaseRemoteConfig instance(Object key) {
        return INSTANCES.computeIfAbsent(key, k -> new FirebaseRemoteConfig());
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Nothing is fetched, so nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        // Only true and 1 count here; Remote Config also takes t, yes, y and on,
        // case-insensitively.
        return value != null ? value.equalsIgnoreCase("true") || value.equals("1") : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(defaults.get(key));
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public synchronized double getDouble(String key) {
        try {
            return Double.parseDouble(defaults.get(key));
        } catch (NullPointerException | NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }
}
