package com.evtetec.wdpro.profile_ui.utils;

import com.evtetec.wdpro.profile_ui.model.adapter_items.UiAvatar;
import com.evtetec.wdpro.service.model.Avatar;

import com.google.common.base.Function;

import java.util.List;

public class AvatarUtils {
    /**
     * This method finds the Avatar for a specific id, and returns its
     * ImageUrl. Drops any suffix on each avatar's ID before comparing.
     *
     * @param avatarId  the id to be used in the lookup
     * @param avatars   the list of avatars containing all possible avatars
     * @return the ImageAvatar URL
     */
    public static String findAvatar(String avatarId, List<Avatar> avatars) {
        // A null list gives null, the same as no match. The first matching avatar wins. Only list
        // ids are trimmed, so avatarId must already be suffix-free.
        if(avatars != null) {
            for (Avatar avatar : avatars) {
                String id = splitAvatarId(avatar.getId());
                // A null avatarId never matches, since equals(null) is false.
                if (id.equals(avatarId)) {
                    return avatar.getImageAvatar();
                }
            }
        }
        return null;
    }

    /**
     * Copies id, name and media from a UiAvatar into a service Avatar.
     */
    public static Function<UiAvatar, Avatar> avatarFromUiAvatar() {
        return new Function<UiAvatar, Avatar>() {
            @Override
            public Avatar apply(UiAvatar input) {
                return new Avatar(input.getId(), input.getName(), input.getMedia());
            }
        };
    }

    /**
     * Reverse of avatarFromUiAvatar, copying the same three fields.
     */
    public static Function<Avatar, UiAvatar> uiAvatarFromAvatar() {
        return new Function<Avatar, UiAvatar>() {
            @Override
            public UiAvatar apply(Avatar input) {
                return new UiAvatar(input.getId(), input.getName(), input.getMedia());
            }
        };
    }

    /**
     * Returns the text before the first semicolon, or the whole id if there is none. Example:
     * "42;large" gives "42". A null id throws NullPointerException.
     */
    public static String splitAvatarId(String avatarId) {
        String id = avatarId;
        if (id.indexOf(Constants.SEMICOLON_STRING) != -1) {
            id = id.substring(0, id.indexOf(Constants.SEMICOLON_STRING));
        }
        return id;
    }
}
