/*
 * Describes one friend or family member. Gson maps the two classification fields to JSON keys
 * ending in Code. Besides the person fields, it carries a links map keyed by link type, a parent
 * guest profile and an avatar id. Avatar URLs live under the wdproAvatar key of links: the
 * builder's addOrReplaceAvatarLink writes the href entry there, and getAllAvatarLinks and
 * getFriendAvatarLink read it back. Instances are created with new Friend(builder), and
 * FriendCreationReqBody reshapes one into a creation request.
 */
package com.evtetec.wdpro.service.model.fnf;

import com.evtetec.wdpro.service.model.Gender;
import com.evtetec.wdpro.service.model.GuestIdentifier;
import com.evtetec.wdpro.service.model.GuestType;
import com.evtetec.wdpro.service.model.PersonName;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Friend extends PersonName implements Serializable {

    /**
     * Key inside the avatar link map under which addOrReplaceAvatarLink stores the URL.
     */
    public static final String HREF = "href";

    /**
     * Key in Links whose value map holds the avatar URLs.
     */
    public static final String AVATAR = "wdproAvatar";

    public static final long serialVersionUID = 1L;

    public final Gender gender;
    public final String age;
    public final GuestType guestType;
    public final String dateOfBirth;
    public final List<GuestIdentifier> guestIdentifiers;
    /**
     * Gson reads and writes this field under groupClassificationCode, not under the field name.
     */
    @SerializedName("groupClassificationCode")
    public final GroupClassificationType groupClassification;
    @SerializedName("accessClassificationCode")
    public final AccessClassificationType accessClassification;
    public final Links links;
    public final FnFProfile parentGuestProfile;
    public final WdproAvatar wdproAvatar;

    /**
     * Wraps only an avatar id. FriendCreationReqBody copies that id into the request's
     * avatarIdentifier preference.
     */
    public static class WdproAvatar implements Serializable {

        public static final long serialVersionUID = 1L;

        public final String id;

        public WdproAvatar(final String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public Friend(final Builder builder) {
        super(builder);
        this.gender = builder.gender;
        this.age = builder.age;
        this.dateOfBirth = builder.dateOfBirth;
        this.guestType = builder.guestType;
        this.guestIdentifiers = builder.guestIdentifiers;
        this.accessClassification = builder.accessClassification;
        this.groupClassification = builder.groupClassification;
        this.parentGuestProfile = builder.parentGuestProfile;
        // The Links object is shared with the builder, so a later addOrReplaceAvatarLink on the
        // same builder also changes this friend's links.
        this.links = builder.links;
        this.wdproAvatar = builder.wdproAvatar;
    }

    public AccessClassificationType getAccessClassification() {
        return accessClassification;
    }

    public String getAge() {
        return age;
    }

    /**
     * Returns the inner map stored in links itself, not a copy. It is null when there are no links
     * or no wdproAvatar entry.
     */
    public Map<String, String> getAllAvatarLinks() {
        return links != null ? links.getKeyLinks(AVATAR) : null;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Returns the first non-null URL in the avatar map's own iteration order, so {href: "u"} gives
     * "u". If the map has several entries, which one wins depends on that order. The result is
     * null when the map is missing or empty, or when all its values are null.
     */
    public String getFriendAvatarLink() {
        Map<String, String> avatarLinks = getAllAvatarLinks();
        String result = null;
        if(avatarLinks != null){
            for(Map.Entry<String, String> entry : avatarLinks.entrySet()){
                result = entry.getValue();
                if(result != null){
                    break;
                }
            }
        }
        return result;
    }

    public Gender getGender() {
        return gender;
    }

    public GroupClassificationType getGroupClassification() {
        return groupClassification;
    }

    public List<GuestIdentifier> getGuestIdentifiers() {
        // May return null; unlike the FnFProfile getter, it does not substitute an empty list.
        return guestIdentifiers;
    }

    public GuestType getGuestType() {
        return guestType;
    }

    public Links getLinks() {
        return links;
    }

    public FnFProfile getParentGuestProfile() {
        return parentGuestProfile;
    }

    public WdproAvatar getWdproAvatar() {
        return wdproAvatar;
    }

    public static class Builder extends PersonName.Builder {

        public Gender gender;
        public String age;
        public String dateOfBirth;
        public GuestType guestType;
        public List<GuestIdentifier> guestIdentifiers;
        public GroupClassificationType groupClassification;
        public AccessClassificationType accessClassification;
        public Links links;
        public FnFProfile parentGuestProfile;
        public WdproAvatar wdproAvatar;

        /**
         * Creates links and the avatar map when they are absent, then sets href. This replaces any
         * earlier URL but keeps the map's other keys, so calling it with "a" and then "b" leaves
         * href as "b". When the map already existed, the final put stores the same map again,
         * since it was changed in place.
         */
        public Builder addOrReplaceAvatarLink(final String avatarLink) {
            if (links == null) {
                links = new Links();
            }
            Map<String, String> params = links.getKeyLinks(AVATAR);
            if (params == null) {
                params = new HashMap<String, String>();
            }
            params.put(HREF, avatarLink);
            links.put(AVATAR, params);
            return this;
        }

        public Builder setAccessClassification(final AccessClassificationType accessClassification) {
            this.accessClassification = accessClassification;
            return this;
        }

        public Builder setAge(final String age) {
            this.age = age;
            return this;
        }

        public Builder setDateOfBirth(final String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
            return this;
        }

        public Builder setGender(final Gender gender) {
            this.gender = gender;
            return this;
        }

        public Builder setGroupClassification(final GroupClassificationType groupClassification) {
            this.groupClassification = groupClassification;
            return this;
        }

        public Builder setGuestIdentifiers(final List<GuestIdentifier> guestIdentifiers) {
            this.guestIdentifiers = guestIdentifiers;
            return this;
        }

        public Builder setGuestType(final GuestType guestType) {
            this.guestType = guestType;
            return this;
        }

        public Builder setLinks(final Links links) {
            this.links = links;
            return this;
        }

        public Builder setParentGuestProfile(final FnFProfile parentGuestProfile) {
            this.parentGuestProfile = parentGuestProfile;
            return this;
        }

        public Builder setWdProAvatar(final WdproAvatar wdproAvatar) {
            this.wdproAvatar = wdproAvatar;
            return this;
        }
    }
}
