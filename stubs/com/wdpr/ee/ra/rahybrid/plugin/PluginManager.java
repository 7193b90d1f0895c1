// Stand-in for the hybrid web-view library's shared plugin registry.
package com.wdpr.ee.ra.rahybrid.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginManager {
    public static final Map<String, Plugin> plugins = new ConcurrentHashMap<>();
    public static final Map<String, Object> pluginStates = new ConcurrentHashMap<>();

    private PluginManager() {
    }
}
