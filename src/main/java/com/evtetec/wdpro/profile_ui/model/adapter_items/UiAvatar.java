package com.evtetec.wdpro.profile_ui.model.adapter_items;

import com.google.common.collect.Ordering;

import com.google.common.collect.ComparisonChain;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.utils.AvatarUtils;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;
import com.evtetec.wdpro.service.model.Avatar;
import com.evtetec.wdpro.service.model.Media;

import com.google.common.base.Strings;

import java.util.Map;

/**
 * Equality, hash code and ordering all use only id. name, media and checked are ignored.
 */
public class UiAvatar implements RecyclerViewType, Comparable<UiAvatar> {
    public String id;
    public String name;
    public Map<String, Media> avatarMedia;
    public boolean checked;

    public UiAvatar(String avatarId, String avatarName, Map<String, Media> media) {
        // id holds the result of AvatarUtils.splitAvatarId, not the raw id that was passed in.
        id = AvatarUtils.splitAvatarId(avatarId);
        name = avatarName;
        avatarMedia = media;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact class is compared, so a subclass instance never equals a UiAvatar.
        if (o == null || o.getClass() != UiAvatar.class) {
            return false;
        }
        final UiAvatar other = (UiAvatar) o;
        // Two avatars with null ids are equal, which matches hashCode returning 0 for a null id.
        return id == null ? other.id == null : id.equals(other.id);
    }

    public String getId() {
        return id;
    }

    /**
     * Gets the avatar's mobile square image.
     *
     * @return A String with the url of the avatar image, or null if there is none.
     */
    public String getImageAvatar() {
        return getImageAvatarByType(Avatar.AvatarMedia.AVATAR_MOBILE_SQUARE);
    }

    /**
     * Gets the avatar's image of the given media type.
     *
     * @return A String with the url of the avatar image, or null if there is none.
     */
    public String getImageAvatarByType(Avatar.AvatarMedia avatarMediaType) {
        // avatarMedia must be non-null, or this throws NullPointerException. A missing key gives
        // null.
        final Media avatarMedia = this.avatarMedia.get(avatarMediaType.getKey());
        if (avatarMedia != null) {
            return avatarMedia.getUrl();
        }
        return null;
    }

    public Map<String, Media> getMedia() {
        return avatarMedia;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDefault() {
        // The avatar counts as default when Strings.isNullOrEmpty(id) holds or id equals one of these two fixed
        // values.
        return Strings.isNullOrEmpty(id) || "15655408".equals(id) || "16818308".equals(id);
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    @Override
    public int compareTo(UiAvatar another) {
        // Ordering uses id alone, in line with equals.
        return ComparisonChain.start().compare(this.id, another.id, Ordering.natural().nullsFirst()).result();
    }

    @Override
    public int getViewType() {
        // Must stay distinct from the other item view types.
        return RecyclerViewConstants.VIEW_AVATAR_SELECTOR_TYPE;
    }
}
