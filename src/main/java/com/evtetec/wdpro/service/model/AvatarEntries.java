/*
 * Wraps a list of avatars read either from a "results" key into avatars or from the entries field,
 * and filters them. Whenever entries is non-empty, getEntries and the private filter copy it over
 * avatars, so entries wins and later reads of avatars see it. filterByAvatarMediaAsMap reads
 * avatars directly without that copy, so its result depends on whether getEntries or a filter
 * method ran first.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper class to deserialize many avatars in an object
 */
public class AvatarEntries {

    /**
     * Both lists start as immutable empty lists, so the isEmpty checks never meet null unless null
     * is assigned.
     */
    @SerializedName("results")
    public List<Avatar> avatars = Collections.emptyList();

    public List<Avatar> entries = Collections.emptyList();

    public AvatarEntries() {
    }

    public AvatarEntries(List<Avatar> avatars) {
        this.avatars = avatars;
    }

    /**
     * Return the avatars from the service
     */
    public List<Avatar> getEntries() {
        // Overwrites avatars with entries, a side effect that persists for later calls.
        if (!entries.isEmpty()) {
            avatars = entries;
        }

        return avatars;
    }

    /**
     * Filter the avatars by media type and return the corresponding avatar collection
     * 
     * @return valid avatars
     */
    public List<Avatar> filterByAvatarMedia(final String avatarMediaKey) {
        return filter(new Predicate<Avatar>() {
            @Override
            public boolean apply(Avatar avatar) {
                boolean contains = false;
                if (avatar != null && avatar.getMedia() != null) {
                    for (Map.Entry<String, Media> entry : avatar.getMedia().entrySet()) {
                        // Exact key match; the loop stops at the first matching key.
                        contains = entry.getKey().equals(avatarMediaKey);
                        if (contains) {
                            break;
                        }
                    }
                }
                return contains;
            }

        });
    }

    public Map<String, Avatar> filterByAvatarMediaAsMap(String key) {

        Map<String, Avatar> result = new HashMap<String, Avatar>();

        if (avatars != null && !avatars.isEmpty()) {
            for (Avatar avatarItem : avatars) {
                if (avatarItem != null && avatarItem.getMedia() != null) {
                    for (Map.Entry<String, Media> entry : avatarItem.getMedia().entrySet()) {
                        // Each matching avatar is stored under its id, so avatars sharing an id
                        // overwrite earlier ones and the map can hold fewer entries than matching
                        // avatars.
                        if (entry.getKey().equals(key)) {
                            result.put(avatarItem.getId(), avatarItem);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Filter the avatars in order to exclude default avatars
     * 
     * @return valid avatars
     */
    public List<Avatar> filterDefaultEmptyAvatars() {
        return filter(new Predicate<Avatar>() {
            @Override
            public boolean apply(Avatar avatar) {
                // Drops nulls and any avatar whose isDefault is true, including one with an empty
                // id.
                return (avatar != null && !avatar.isDefault());
            }
        });
    }

    private List<Avatar> filter(Predicate<Avatar> predicate) {
        // Results are always new mutable lists, even when both sources are empty, so callers can
        // change them without touching avatars.
        if (avatars.isEmpty() && entries.isEmpty()) {
            return new ArrayList<Avatar>();
        }
        if (!entries.isEmpty()) {
            avatars = entries;
        }
        return Lists.newArrayList(Iterables.filter(avatars, predicate));
    }
}
