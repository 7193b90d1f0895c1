/*
 * Collects delivery-profile settings in a Gson JsonObject and applies them to a
 * DeliveryProfileImpl. The Builder sets only the address, stored as a JSON tree of the Address.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class ProfileOptions {
    public static final Gson gson = new Gson();
    public final JsonObject options;

    public static class Builder {
        public JsonObject options = new JsonObject();

        public Builder setAddress(Address address) {
            // Because the address is stored as a tree, getAddress later builds a new Address
            // rather than returning the instance passed here.
            options.add("address", gson.toJsonTree(address));
            return this;
        }

        public ProfileOptions build() {
            return new ProfileOptions(this.options);
        }
    }

    private ProfileOptions(JsonObject options) {
        this.options = options;
    }

    /**
     * Uses has, so a key holding JSON null still counts as present; the four keys are applied
     * independently, in this order.
     */
    public void applyTo(DeliveryProfileImpl profile) {

        if (this.options.has("enabled")) {
            profile.setEnabled(isEnabled());
        }

        if (this.options.has("address")) {
            profile.setAddress(getAddress());
        }

        if (this.options.has("buProperties")) {
            profile.setAttributes(getBuProperties());
        }

        if (this.options.has("tags")) {
            profile.setTags(getTags());
        }
    }

    public Address getAddress() {
        return gson.fromJson(this.options.get("address"), Address.class);
    }

    public boolean isEnabled(){
        // Throws when enabled is absent; applyTo calls it only after checking that the key exists.
        return this.options.get("enabled").getAsBoolean();
    }

    public Map<String, String> getBuProperties(){
        return gson.fromJson(this.options.get("buProperties"), Map.class);
    }

    public List<String> getTags(){
        return gson.fromJson(this.options.get("tags"), List.class);
    }

    public JsonObject getOptions() {
        return this.options;
    }
}
