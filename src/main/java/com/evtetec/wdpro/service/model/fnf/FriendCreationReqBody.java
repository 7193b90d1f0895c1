/*
 * Reshapes a Friend into the nested body of a friend-creation request. That body has a profile
 * with name and date of birth, and a friendsAndFamily block that wraps each classification in an
 * object with a name field. It also has optional preferences holding the avatar id. All values are
 * derived once in the constructor and kept in the fields. The nested types are private, so callers
 * reach them only through the getters or by serializing the whole object. The Friend's gender,
 * guest type, identifiers and links are not carried over.
 */
package com.evtetec.wdpro.service.model.fnf;

import com.evtetec.wdpro.service.model.PersonName;

import java.io.Serializable;

/**
 * Friend data to be sent in a FRIENDS adding request.
 */
public class FriendCreationReqBody implements Serializable {

    public static final long serialVersionUID = 1L;

    public final LocalProfile profile;
    public final FriendsAndFamily friendsAndFamily;
    public final Preferences preferences;

    public FriendCreationReqBody(final Friend friend) {
        super();

        // Builds a separate PersonName from the friend, so the profile holds a plain PersonName
        // instead of the whole Friend with its other fields.
        PersonName personName = new PersonName(friend);

        this.profile = new LocalProfile(personName, friend.getDateOfBirth());
        // Both wrappers are always created, even when a classification is null, and then carry a
        // null name.
        this.friendsAndFamily =
                new FriendsAndFamily(friend.getGroupClassification(), friend.getAccessClassification());
        // Preferences are left out entirely when the friend has no avatar. When one exists, only
        // the avatar id is filled and the favorite character stays null.
        if (friend.getWdproAvatar() != null) {
            this.preferences = new Preferences(friend.getWdproAvatar().getId(), null);
        } else {
            this.preferences = null;
        }
    }

    public FriendsAndFamily getFriendsAndFamily() {
        return friendsAndFamily;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public LocalProfile getProfile() {
        return profile;
    }

    /**
     * Holds the two preference ids, although this class only ever fills avatarIdentifier.
     */
    private static final class Preferences implements Serializable {

        public static final long serialVersionUID = 1L;

        public final String avatarIdentifier;
        public final String favoriteCharacterIdentifier;

        public Preferences(final String avatarIdentifier, final String favoriteCharacterIdentifier) {
            super();
            this.avatarIdentifier = avatarIdentifier;
            this.favoriteCharacterIdentifier = favoriteCharacterIdentifier;
        }

        public String getAvatarIdentifier() {
            return avatarIdentifier;
        }

        public String getFavoriteCharacterIdentifier() {
            return favoriteCharacterIdentifier;
        }
    }

    /**
     * Wraps each classification type so it appears as an object with a name field rather than as a
     * bare value.
     */
    private static final class FriendsAndFamily implements Serializable {

        public static final long serialVersionUID = 1L;

        public final GroupClassification groupClassification;
        public final AccessClassification accessClassification;

        public FriendsAndFamily(final GroupClassificationType groupClassificationType,
                                final AccessClassificationType accessClassificationType) {
            super();
            this.groupClassification = new GroupClassification(groupClassificationType);
            this.accessClassification = new AccessClassification(accessClassificationType);
        }

        public AccessClassification getAccessClassification() {
            return accessClassification;
        }

        public GroupClassification getGroupClassification() {
            return groupClassification;
        }
    }

    /**
     * Pairs the copied name with the date of birth string exactly as the Friend held it.
     */
    private static final class LocalProfile implements Serializable {

        public static final long serialVersionUID = 1L;

        public final String dateOfBirth;
        public PersonName name;

        public LocalProfile(final PersonName personName, final String dateOfBirth) {
            super();
            this.name = personName;
            this.dateOfBirth = dateOfBirth;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public PersonName getName() {
            return name;
        }
    }

    /**
     * Wraps the access classification so it is nested under a name field.
     */
    private static final class AccessClassification implements Serializable {

        public static final long serialVersionUID = 1L;
        public final AccessClassificationType name;

        public AccessClassification(final AccessClassificationType name) {
            super();
            this.name = name;
        }

        public AccessClassificationType getName() {
            return name;
        }
    }

    /**
     * Wraps the group classification so it is nested under a name field.
     */
    private static final class GroupClassification implements Serializable {

        public static final long serialVersionUID = 1L;
        public final GroupClassificationType name;

        public GroupClassification(final GroupClassificationType name) {
            super();
            this.name = name;
        }

        public GroupClassificationType getName() {
            return name;
        }
    }
}
