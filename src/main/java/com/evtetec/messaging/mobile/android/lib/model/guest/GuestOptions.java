/*
 * Collects guest settings in a Gson JsonObject and applies them to, or compares them with, a
 * GuestImpl. The Builder writes properties into the object, and build hands that same object to
 * the new GuestOptions, so later Builder calls still change it. applyTo and matches act only on
 * keys present in the object and handle each key on its own. The typed getters turn raw JSON back
 * into values through the shared Gson instance.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest;

import com.evtetec.messaging.mobile.android.lib.model.guest.impl.GuestImpl;
import com.evtetec.messaging.mobile.android.lib.util.ObjectUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GuestOptions {

    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    public static final Gson gson = new Gson();

    public final JsonObject options;

    public static class Builder {
        public JsonObject options = new JsonObject();

        public Builder setExternalId(String externalId) {
            // A null or empty id adds nothing, so any value set earlier on this Builder stays.
            if (externalId == null || "".equals(externalId) ) {
                return this;
            }
            options.addProperty("externalId", externalId);
            return this;
        }

        public Builder setLanguagePref(String languagePref) {
            options.addProperty("languagePref", languagePref);
            return this;
        }

        public Builder setExternalIdType(ExternalIdType type) {
            // A null type still writes the key, with a JSON null value.
            String typeString = type == null ? null : type.name();
            options.addProperty("externalIdType", typeString);
            return this;
        }

        public GuestOptions build() {
            return new GuestOptions(this.options);
        }
    }

    private GuestOptions(JsonObject options) {
        this.options = options;
    }

    /**
     * Copies each present option onto the guest through a setter; absent keys leave the guest's
     * current values untouched.
     */
    public void applyTo(GuestImpl guest) {

        if (this.options.get("tags") != null) {
            guest.setTags(getTags());
        }

        if (this.options.get("languagePref") != null) {
            guest.setKey(options.get("languagePref").getAsString());
        }


        if (this.options.get("buProperties") != null) {
            guest.setAttributes(getBuProperties());
        }

        if (this.options.get("externalId") != null) {
            guest.setGuestId(options.get("externalId").getAsString());
        }

        if (this.options.get("externalIdType") != null) {
            guest.setExternalIdType(getExternalIdType());
        }

        if (this.options.get("buCreativeLabel") != null) {
            guest.setEtag(options.get("buCreativeLabel").getAsString());
        }
    }

    // Returns false when the set tags differ from the guest's, true when any other set option differs.
    public boolean matches(GuestImpl guest) {

        if (this.options.get("tags") != null) {
            // Tags are compared as sets, so order and repeats are ignored: [a, b, a] equals [b,
            // a]. A null list counts as empty.
            Set<String> newTags = guest.getTags() == null ? Collections.<String>emptySet() : new HashSet<>(guest.getTags());
            Set<String> oldTags = this.getTags() == null ? Collections.<String>emptySet() : new HashSet<>(this.getTags());
            if (!newTags.equals(oldTags)) {
                return false;
            }
        }

        // From here on, each present option is compared with a guest getter through
        // equalsOrBothNull, and the first difference returns at once.
        if (this.options.get("languagePref") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getExternalId(), this.options.get("languagePref").getAsString())) {
                return true;
            }
        }

        if (this.options.get("buProperties") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getAttributes(), this.getBuProperties())) {
                return true;
            }
        }

        if (this.options.get("externalId") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getGuestId(), this.options.get("externalId").getAsString())) {
                return true;
            }
        }

        if (this.options.get("externalIdType") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getExternalIdType(), this.getExternalIdType())) {
                return true;
            }
        }

        if (this.options.get("buCreativeLabel") != null) {
            if (!ObjectUtils.equalsOrBothNull(guest.getEtag(), this.options.get("buCreativeLabel").getAsString())) {
                return true;
            }
        }
        // Reached when no present option differs, including when the object is empty.
        return false;
    }

    public final List<String> getTags() {
        // With the raw List type, Gson builds a list of plain objects: JSON strings become String
        // and numbers become Double. Wrapping a non-primitive class returns it unchanged, so the
        // cast only checks the type. Throws when tags is missing or is not an array.
        Object object = gson.fromJson(this.options.get("tags").getAsJsonArray(), (Type) List.class);
        return (List<String>) Primitives.wrap(List.class).cast(object);
    }

    public JsonObject getOptions() {
        return options;
    }

    public final ExternalIdType getExternalIdType() {
        // Gson maps the stored enum name, such as EMAIL_ADDRESS, back to its constant.
        Object object = gson.fromJson(this.options.get("externalIdType"), (Type) ExternalIdType.class);
        return Primitives.wrap(ExternalIdType.class).cast(object);
    }

    public final Map<String, String> getBuProperties() {
        // Raw Map deserialization gives a map whose values are whatever Gson makes of each JSON
        // value; non-string values are not turned into strings.
        Object object = gson.fromJson(this.options.get("buProperties").getAsJsonObject(), (Type) Map.class);
        return (Map<String, String>) Primitives.wrap(Map.class).cast(object);
    }
}
