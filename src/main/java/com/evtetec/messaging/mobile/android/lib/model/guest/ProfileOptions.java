package com.evtetec.messaging.mobile.android.lib.model.guest;

import d.f.g.p;
import d.f.g.y;

import java.util.List;
import java.util.Map;

/**
 * Only keys present in options are applied. The builder itself sets only address.
 */
public class ProfileOptions {
    public static final p gson = new p();
    public final y options;

    public static class Builder {
        public y options = new y();

        public Builder setAddress(Address address) {
            options.a("address", gson.b(address));
            return this;
        }

        public ProfileOptions build() {
            return new ProfileOptions(this.options);
        }
    }

    private ProfileOptions(y options) {
        this.options = options;
    }

    /**
     * Keys absent from options keep the profile's existing values. For example, enabled stays true
     * by default.
     */
    public void applyTo(DeliveryProfileImpl profile) {

        if (this.options.a.containsKey("enabled")) {
            profile.setEnabled(isEnabled());
        }

        if (this.options.a.containsKey("address")) {
            profile.setAddress(getAddress());
        }

        if (this.options.a.containsKey("buProperties")) {
            profile.setAttributes(getBuProperties());
        }

        if (this.options.a.containsKey("tags")) {
            profile.setTags(getTags());
        }
    }

    /**
     * Parses a new Address from the stored value on each call.
     */
    public Address getAddress() {
        return gson.a(this.options.a("address"), Address.class);
    }

    public boolean isEnabled(){
        return this.options.a("enabled").a();
    }

    public Map<String, String> getBuProperties(){
        return gson.a(this.options.a("buProperties"), Map.class);
    }

    public List<String> getTags(){
        return gson.a(this.options.a("tags"), List.class);
    }

    public y getOptions() {
        return this.options;
    }
}
