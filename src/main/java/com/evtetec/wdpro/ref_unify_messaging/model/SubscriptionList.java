/*
 * Holds one subscription list as a fixed id, name, type, description, enabled flag and property
 * map, and can only be created through its nested Builder. The builder takes the four strings up
 * front and collects properties and the enabled flag through chained calls. build() then hands the
 * builder's fields to the private constructor.
 */
package com.evtetec.wdpro.ref_unify_messaging.model;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionList {

    public final String id;
    public final String name;
    public final String description;
    public final boolean enabled;
    public final String type;
    public final Map<String, String> properties;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getType() {
        return type;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    private SubscriptionList(Builder builder) {
        this.id = builder.id;
        this.type = builder.type;
        this.name = builder.name;
        this.description = builder.description;
        this.enabled = builder.enabled;
        // The builder's map is stored by reference, not copied, so withProperty calls made on the
        // same builder after build() also show up in the built list.
        this.properties = builder.properties;
    }

    public static class Builder {
        public final String id;
        public final String name;
        public final String description;
        public final String type;
        /**
         * Stays false unless enabled(true) is called.
         */
        public boolean enabled;
        public Map<String, String> properties;

        public Builder(String id, String name, String type,
                String description) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.description = description;
            properties = new HashMap<>();
        }

        public SubscriptionList build() {
            return new SubscriptionList(this);
        }

        public Builder withProperty(String key, String value) {
            // A repeated key replaces the earlier value.
            properties.put(key, value);
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

} // com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList
