/*
 * Describes an avatar: an id, a name and a map of media entries keyed by strings such as the
 * AvatarMedia keys. Each image getter looks up one AvatarMedia key and returns that media's URL,
 * or null. Identity is the id alone, because equals, hashCode and compareTo all use only id, so
 * two avatars with the same id but different names or media are equal.
 */
package com.evtetec.wdpro.service.model;

import com.google.common.base.Strings;
import com.google.common.collect.Ordering;
import com.google.common.collect.ComparisonChain;

import java.io.Serializable;
import java.util.Map;

public class Avatar implements Serializable, Comparable<Avatar> {

    public static final long serialVersionUID = 1L;

    /**
     * Avatar Media
     * 
     */
    public enum AvatarMedia {
        AVATAR_MOBILE_SQUARE("avatarMobileSquare"),
        CHARACTER_TRANSPARENT("characterTransparent"),
        CHARACTER_BANNER_MOBILE("characterBannerMobile");

        public String key;

        AvatarMedia(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        @Override
        public String toString() {
            // Returns the key, so concatenating a constant yields e.g. "avatarMobileSquare" rather
            // than the constant name.
            return key;
        }
    }

    /** empty avatar as default image */
    public static final String DEFAULT_AVATAR_ID = "15655408";

    public static final String DEFAULT_AVATAR_GRAY_ID = "16818308";
    /**
     * avatar id
     */
    public String id;
    /**
     * avatar name
     */
    public String name;
    /**
     * a collection of media objects (images) related to the avatar
     */
    public Map<String, Media> media;

    public Avatar() {
    }

    public Avatar(String id, String name, Map<String, Media> media) {
        this.id = id;
        this.name = name;
        this.media = media;
    }

    /**
     * Returns null when the media map is null, the key is absent, or the entry's URL is null.
     */
    public String getMediaUrlForKey(String mediaKey) {
        String url = null;
        Map<String, Media> media = getMedia();
        if (media != null) {
            Media avatarMedia = media.get(mediaKey);
            if (avatarMedia != null) {
                url = avatarMedia.getUrl();
            }
        }
        return url;
    }

    public String getId() {
        return this.id;
    }

    public Map<String, Media> getMedia() {
        return media;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Also true when Strings.isNullOrEmpty(id) holds, not only for the two placeholder ids.
     */
    public boolean isDefault() {
        return Strings.isNullOrEmpty(id) || DEFAULT_AVATAR_ID.equals(id) || DEFAULT_AVATAR_GRAY_ID.equals(id);
    }

    public String getImageAvatar() {
        return getMediaUrlForKey(AvatarMedia.AVATAR_MOBILE_SQUARE.getKey());
    }

    public String getImageCharacterBanner() {
        return getMediaUrlForKey(AvatarMedia.CHARACTER_BANNER_MOBILE.getKey());
    }

    public String getImageOverlay() {
        return getMediaUrlForKey(AvatarMedia.CHARACTER_TRANSPARENT.getKey());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (Avatar.class != obj.getClass())) {
            return false;
        }
        Avatar other = (Avatar) obj;
        // Two null ids count as equal.
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else {
            if (!id.equals(other.id)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, in line with equals treating two null ids as equal.
        int result = 0;

        if (id != null) {
            result = id.hashCode();
        }

        return result;
    }

    @Override
    public int compareTo(Avatar another) {
        // Null ids sort before any non-null id; non-null ids compare as strings, so "9" sorts
        // after "10".
        return ComparisonChain.start().compare(id, another.id, Ordering.natural().nullsFirst()).result();
    }
}
