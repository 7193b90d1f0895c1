package com.evtetec.messaging.mobile.android.lib.model.guest;

import com.evtetec.messaging.mobile.android.lib.model.guest.impl.GuestImpl;
import com.evtetec.messaging.mobile.android.lib.util.ObjectUtils;

import d.f.g.p;
import d.f.g.y;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only keys actually present in options are applied or compared. Absent keys leave the guest as it
 * is.
 */
public class GuestOptions {

    /**
     * One instance is shared by every GuestOptions.
     */
    public static final p gson = new p();

    public final y options;

    public static class Builder {
        public y options = new y();

        public Builder setExternalId(String externalId) {
            // Null or empty ids are skipped, so the key stays absent instead of holding an empty
            // value.
            if (externalId == null || "".equals(externalId) ) {
                return this;
            }
            options.a("externalId", options.a((Object) externalId));
            return this;
        }

        public Builder setLanguagePref(String languagePref) {
            options.a("languagePref", options.a((Object) languagePref));
            return this;
        }

        public Builder setExternalIdType(ExternalIdType type) {
            // Unlike setExternalId, a null type is passed on rather than skipped.
            String typeString = type == null ? null : type.name();
            options.a("externalIdType", options.a((Object) typeString));
            return this;
        }

        public GuestOptions build() {
            return new GuestOptions(this.options);
        }
    }

    private GuestOptions(y options) {
        this.options = options;
    }

    /**
     * Copies each present option onto guest. Options never set keep the guest's current values.
     */
    public void applyTo(GuestImpl guest) {

        if (this.options.a.b("tags") != null) {
            guest.setTags(getTags());
        }

        if (this.options.a.b("languagePref") != null) {
            guest.setKey(options.a("languagePref").i());
        }


        if (this.options.a.b("buProperties") != null) {
            guest.setAttributes(getBuProperties());
        }

        if (this.options.a.b("externalId") != null) {
            guest.setGuestId(options.a("externalId").i());
        }

        if (this.options.a.b("externalIdType") != null) {
            guest.setExternalIdType(getExternalIdType());
        }

        if (this.options.a.b("buCreativeLabel") != null) {
            guest.setEtag(options.a("buCreativeLabel").i());
        }
    }

    // Returns false when the set tags differ from the guest's, true when any other set option differs.
    public boolean matches(GuestImpl guest) {

        // The checks run in this order, and the first difference found decides the result.
        if (this.options.a.b("tags") != null) {
            // Compared as sets, so order and duplicates are ignored and null counts as empty. For
            // example, [a, b, a] matches [b, a].
            Set<String> newTags = guest.getTags() == null ? Collections.<String>emptySet() : new HashSet<>(guest.getTags());
            Set<String> oldTags = this.getTags() == null ? Collections.<String>emptySet() : new HashSet<>(this.getTags());
            if (!newTags.equals(oldTags)) {
                return false;
            }
        }

        if (this.options.a.b("languagePref") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getExternalId(), this.options.a("languagePref").i())) {
                return true;
            }
        }

        if (this.options.a.b("buProperties") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getAttributes(), this.getBuProperties())) {
                return true;
            }
        }

        if (this.options.a.b("externalId") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getGuestId(), this.options.a("externalId").i())) {
                return true;
            }
        }

        if (this.options.a.b("externalIdType") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getExternalIdType(), this.getExternalIdType())) {
                return true;
            }
        }

        if (this.options.a.b("buCreativeLabel") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getEtag(), this.options.a("buCreativeLabel").i())) {
                return true;
            }
        }
        // Every option that is set agrees with the guest.
        return false;
    }

    /**
     * Unchecked cast: the entries are not verified to be Strings.
     */
    public final List<String> getTags() {
        Object object = gson.a((d.f.g.v) this.options.a("tags").c(), (Type) List.class);
        return (List<String>) d.f.g.b.y.a(List.class).cast(object);
    }

    public y getOptions() {
        return options;
    }

    /**
     * Turns the stored externalIdType value back into the enum.
     */
    public final ExternalIdType getExternalIdType() {
        Object object = gson.a((d.f.g.v) this.options.a("externalIdType").e(), (Type) ExternalIdType.class);
        return (ExternalIdType) d.f.g.b.y.a(ExternalIdType.class).cast(object);
    }

    /**
     * Unchecked cast: keys and values are not verified to be Strings.
     */
    public final Map<String, String> getBuProperties() {
        Object object = gson.a((d.f.g.v) this.options.a("buProperties").d(), (Type) Map.class);
        return (Map<String, String>) d.f.g.b.y.a(Map.class).cast(object);
    }
}
