/*
 * Carries a compact guest profile (xid, name prefix, optional avatar and favorites) and turns its
 * nested parts into simpler forms on request.
 */
package com.evtetec.wdpro.service.model;


import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompactProfile implements Serializable {
    public static final long serialVersionUID = 1L;

    private static class Favorite {

        public String id;
        public String destinationId;

        public Favorite() {
        }
    }

    public static class ProfilePrefix {

        public String prefix;

        public String getPrefix() {
            return prefix;
        }

    }

    public String xid;
    @SerializedName("profile")
    public ProfilePrefix profilePrefix;
    /**
     * Starts as absent, so getAvatar returns null until an avatar is assigned.
     */
    public Optional<ProfileAvatar> avatar = (Optional<ProfileAvatar>) (Optional) Optional.absent();
    public List<Favorite> favorites;

    public Avatar getAvatar() {
        if (avatar.isPresent()) {
            Map<String, Media> medias = new HashMap<>();
            ProfileAvatar profileAvatar = avatar.get();
            // Builds the three media entries keyed by the AvatarMedia keys, each wrapping the
            // matching field of the profile avatar's media.
            medias.put(Avatar.AvatarMedia.CHARACTER_TRANSPARENT.getKey(), new Media(profileAvatar.media.characterTransparent));
            medias.put(Avatar.AvatarMedia.AVATAR_MOBILE_SQUARE.getKey(), new Media(profileAvatar.media.avatarMobileSquare));
            medias.put(Avatar.AvatarMedia.CHARACTER_BANNER_MOBILE.getKey(), new Media(profileAvatar.media.characterBannerMobile));
            return new Avatar(profileAvatar.id, profileAvatar.name, medias);
        }
        return null;
    }

    /**
     * Returns favorite destinations
     * @return and implementation of {@link List} of {@link String}
     */
    public List<String> getFavorites() {
        // Null and empty both give an immutable empty list; otherwise a new list is returned.
        if (favorites == null || favorites.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> favoriteDestinations = new ArrayList<>();
        for(Favorite faveDestination : favorites){
            // Collects each favorite's id; destinationId is not read.
            favoriteDestinations.add(faveDestination.id);
        }

        return favoriteDestinations;
    }

    public ProfilePrefix getProfilePrefix() {
        return profilePrefix;
    }

    public String getXid() {
        return xid;
    }

}
