/*
 * Static access to the default SharedPreferences file, looked up afresh on every call through the
 * application context, so any Context passed in reaches the same file. Writes use apply, which
 * updates the in-memory values at once and saves to disk in the background, so a get right after a
 * put sees the new value. Objects go through one shared Gson as JSON strings, so getObject and
 * putObject must use the same Type for a key.
 */
package com.evtetec.wdpro.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Reads and writes the app's default shared preferences; objects are stored as their JSON.
 */
public final class SharedPreferenceUtility {

    /**
     * A plain Gson with default settings; adapters registered on other Gson instances are not used
     * here.
     */
    private static final Gson GSON = new Gson();

    private SharedPreferenceUtility() {
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    /** The stored object read back as the type; when nothing is stored, the default JSON read (null gives null). */
    public static <T> T getObject(Context context, String key, String defaultJson, Type type) {
        String json = preferences(context).getString(key, defaultJson);
        // The Type lets generic values be read back, for example a list type taken from a
        // TypeToken; a key holding a non-string value makes getString throw ClassCastException.
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    public static void putObject(Context context, String key, Object value, Type type) {
        preferences(context).edit().putString(key, GSON.toJson(value, type)).apply();
    }

    public static boolean contains(Context context, String key) {
        return preferences(context).contains(key);
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
