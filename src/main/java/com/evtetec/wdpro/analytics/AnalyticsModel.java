/*
 * Carries one action name and the context entries gathered by its Builder, for
 * trackAction(AnalyticsModel) to read.
 */
package com.evtetec.wdpro.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics action with its context entries, for {@link AnalyticsHelper#trackAction(AnalyticsModel)}.
 */
public class AnalyticsModel {

    private final String action;
    private final Map<String, Object> analyticsContext;

    private AnalyticsModel(Builder builder) {
        action = builder.action;
        // Keeps the builder's own map, so entries added to the builder after build() also appear
        // in the model.
        analyticsContext = builder.analyticsContext;
    }

    public String getAction() {
        return action;
    }

    public Map<String, Object> getAnalyticsContext() {
        return analyticsContext;
    }

    public static class Builder {
        private final String action;
        private final Map<String, Object> analyticsContext = new HashMap<>();

        public Builder(String action) {
            this.action = action;
        }

        /**
         * A repeated key replaces the earlier value; the builder is returned for chaining.
         */
        public Builder addContextEntry(String key, Object value) {
            analyticsContext.put(key, value);
            return this;
        }

        public AnalyticsModel build() {
            return new AnalyticsModel(this);
        }
    }
}
