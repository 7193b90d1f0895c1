// Stand-in for Appboy's (Braze's) custom event properties.
package com.appboy.models.outgoing;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppboyProperties {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public AppboyProperties addProperty(String key, Object value) {
        // Stores any key unchecked, unlike Braze's AppboyProperties, which validates keys first.
        properties.put(key, value);
        return this;
    }

    public int size() {
        return properties.size();
    }
}
