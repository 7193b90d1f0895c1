/*
 * Plain data holder for a managed guest: a profile with age, avatar, identifiers and a structured
 * name, plus that guest's affiliation list. Fields are public and filled directly, and the getters
 * hand them back unchanged, except that the affiliation list is never null.
 */
package com.evtetec.wdpro.service.model;

import java.util.Collections;
import java.util.List;

public class ManagedGuestAffiliation {

	public ManagedGuestProfile profile;
	public List<Affiliations.Affiliation> affiliations;

	public static class ManagedGuestProfile{
		public Integer age;
		public String avatarId;
		public String fullName;
		public String guid;
		public ManagedGuestProfileName name;
		public String status;
		public String xid;

		public Integer getAge() {
			return age;
		}

		public String getAvatarId() {
			return avatarId;
		}

		public String getFullName() {
			return fullName;
		}

		public String getGuid() {
			return guid;
		}

		public ManagedGuestProfileName getManagedGuestProfileName() {
			return name;
		}

		public String getStatus() {
			return status;
		}

		public String getXid() {
			return xid;
		}
	}

	public static class ManagedGuestProfileName {
		public String firstName;
		public String lastName;
		public String middleName;
		public String suffix;
		public String title;

		public String getFirstName() {
			return firstName;
		}

		public String getLastName() {
			return lastName;
		}

		public String getMiddleName() {
			return middleName;
		}

		public String getSuffix() {
			return suffix;
		}

		public String getTitle() {
			return title;
		}
	}

	/**
	 * Returns an immutable empty list when no affiliations were set, so callers can iterate
	 * without a null check; a set list is returned as is.
	 */
	public List<Affiliations.Affiliation> getAffiliations() {
		return affiliations != null ? affiliations : Collections.<Affiliations.Affiliation>emptyList();
	}

	public ManagedGuestProfile getProfile() {
		return profile;
	}
}
