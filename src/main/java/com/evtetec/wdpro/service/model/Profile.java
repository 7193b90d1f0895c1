/*
 * Holds a guest profile: name, contacts, legal documents, subscriptions, age band and avatar. The
 * constructor copies addresses through the address builder, and several list getters return an
 * empty list instead of null. Lookups return the first address or phone of a type, the age checks
 * derive an age from the birth date, and the avatar is built lazily from the serialized avatar
 * data and cached in a transient field.
 */
package com.evtetec.wdpro.service.model;

import com.evtetec.wdpro.service.util.ProfileUtils;
import com.evtetec.wdpro.service.util.StringUtils;


import com.google.common.base.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class Profile implements Serializable {
	
	public static final long serialVersionUID = 1L;
	/**
	 * Age thresholds used by isAgeOverTen and isInfant.
	 */
	public static final int AGE_TEN = 10;
	public static final int AGE_INFANT = 2;

	public String characterVal;

	public List<LegalDocument> legalDocuments;
	
	public String username;
	public String registrationDate;
	public String etag;
	public PersonName name;
	public String status;
	public ClientConfiguration.AgeBand ageBand;
	public String languagePreference;
	public String countryCode;
	public String gender;
	public String xid;
	public String dateOfBirth;

	public List<Address> addresses;
	public List<Phone> phones;
	public String email;
	public List<Subscription> subscriptions;
	public List<String> favorites;
	public String communicationPreference;
	public ProfileData.LoginType loginType;
	/**
	 * Starts absent; getAvatar reads it only when no avatar object was given.
	 */
	public Optional<ProfileAvatar> avatar = (Optional<ProfileAvatar>) (Optional) Optional.absent();

	/**
	 * Transient, so Java serialization drops it; getAvatar rebuilds it from avatar when needed.
	 */
	public transient Avatar avatarObject;

	public Profile(String etag, String username, String dateOfBirth, String gender, String email,
				   String languagePreference, String status, String countryCode, PersonName name,
				   List<Address> addresses, List<Phone> phones, String registrationDate,
				   Avatar avatarObject, List<String> favorites, String xid, ClientConfiguration.AgeBand ageBand, List<Subscription> subscriptions, ProfileData.LoginType loginType, String communicationPreference) {
		this.etag = etag;
		this.username = username;
		this.dateOfBirth = dateOfBirth;
		this.gender = gender;
		this.email = email;
		this.languagePreference = languagePreference;
		this.status = status;
		this.countryCode = countryCode;
		this.name = name;
		// Addresses are rebuilt rather than stored as passed, so this profile holds its own
		// Address instances; a null or empty list is stored as null.
		this.addresses = cleanAddresses(addresses);
		this.phones = phones;
		this.registrationDate = registrationDate;
		this.avatarObject = avatarObject;
		this.favorites = favorites;
		this.xid = xid;
		this.ageBand = ageBand;
		this.subscriptions = subscriptions;
		this.communicationPreference = communicationPreference;
		this.loginType = loginType;
	}

	public Address getBillingAddress() {
		return getAddressByType("BILLING");
	}
	
	public String getCommunicationPreference() {
		return communicationPreference;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public String getEmail() {
		return email;
	}

	public String getEtag() {
		return etag;
	}

	public List<String> getFavorites() {
		return favorites;
	}

	public String getGender() {
		return gender;
	}

	public Phone getHomePhone() {
		return getPhoneByType(Phone.TYPE_HOME);
	}

	public String getLanguagePreference() {
		return languagePreference;
	}
	
	/**
	 * Get Legal Document
	 * @return List of {@link LegalDocument}
	 */
	@Deprecated
	public List<com.evtetec.wdpro.service.model.LegalDocument> getLegalDocuments() {
		// Returns an immutable empty list when no legal documents were set.
		return legalDocuments != null ? legalDocuments : Collections.<com.evtetec.wdpro.service.model.LegalDocument>emptyList();
	}
	
	public ProfileData.LoginType getLoginType() {
		return loginType;
	}
	
	public Phone getMobilePhone() {
		return getPhoneByType(Phone.TYPE_MOBILE);
	}

	public PersonName getName() {
		return name;
	}

	public List<Phone> getPhones() {
		return phones != null ? phones : Collections.<Phone> emptyList();
	}

	/**
	 * The date is kept as the raw string and parsed again on each call.
	 */
	public Date getRegistrationDate() {
		return StringUtils.parseDate(registrationDate);
	}

	public Address getShippingAddress() {
		return getAddressByType("SHIPPING");
	}

	public String getStatus() {
		return status;
	}

	public List<Subscription> getSubscriptions() {
		return subscriptions != null ? subscriptions : Collections.<Subscription> emptyList();
	}

	public String getUsername() {
		return username;
	}
	
	public String getXid() {
		return xid;
	}

	/**
	 * Returns true if the profile belongs to a guest with AgeBand "adult"
	 */
	public boolean isAdult() {
		return ClientConfiguration.AgeBand.ADULT.equals(ageBand);
	}

	/*
	* Helper method to determine if age is >= 10
	 */
	public boolean isAgeOverTen() {
		// Ten itself counts: an age of 10 gives true and 9 gives false.
		int age = ProfileUtils.calculateAge(this.dateOfBirth);
		return age >= AGE_TEN;
	}

	/**
	 * Returns true if guest is considered an infant
     */
	public boolean isInfant() {
		// An age of 1 gives true and 2 gives false.
		int age = ProfileUtils.calculateAge(this.dateOfBirth);
		return age < AGE_INFANT;
	}

	/**
	 * Copies each address through AddressBuilder in order; returns null, not an empty list, for
	 * null or empty input.
	 */
	private List<Address> cleanAddresses(List<Address> addresses) {
		List<Address> cleanAddresses = null;
		if (addresses != null && !addresses.isEmpty()) {
			cleanAddresses = new ArrayList<>();
			for (Address address : addresses) {
				cleanAddresses.add(new Address.AddressBuilder(address).build());
			}
		}
		return cleanAddresses;
	}

	/**
	 * Returns the first address whose type matches exactly, case included, or null; BILLING finds
	 * a BILLING entry but not one typed billing.
	 */
	private Address getAddressByType(String type) {
		Address a = null;
		if (addresses != null) {
			for (Address address : addresses) {
				if (type.equals(address.getType())) {
					a = address;
					break;
				}
			}
		}
		return a;
	}
	
	/**
	 * Unlike the address lookup, this ignores case, so TYPE_MOBILE matches a phone typed mobile;
	 * the first match wins and null means none.
	 */
	private Phone getPhoneByType(String type) {
		Phone phone = null;
		if (phones != null) {
			for (Phone p : phones) {
				if (type.equalsIgnoreCase(p.getType())) {
					phone = p;
					break;
				}
			}
		}
		return phone;
	}

	/**
	 * Returns the given or cached avatar object when there is one. Otherwise, if avatar data is
	 * present, it maps that data's three media strings under their AvatarMedia keys, builds the
	 * Avatar once and caches it. Returns null when neither is set. The avatar data must carry a
	 * media block, because its fields are read directly.
	 */
	public Avatar getAvatar() {
		if (avatarObject == null && avatar.isPresent()) {
			Map<String, Media> avatarMediaMap = new HashMap<String, Media>();
			
			ProfileAvatar apiAvatar = avatar.get();
			
			avatarMediaMap.put(Avatar.AvatarMedia.CHARACTER_TRANSPARENT.getKey(), new Media(apiAvatar.media.characterTransparent));
			avatarMediaMap.put(Avatar.AvatarMedia.AVATAR_MOBILE_SQUARE.getKey(), new Media(apiAvatar.media.avatarMobileSquare));
			avatarMediaMap.put(Avatar.AvatarMedia.CHARACTER_BANNER_MOBILE.getKey(), new Media(apiAvatar.media.characterBannerMobile));

			avatarObject = new Avatar(apiAvatar.id, apiAvatar.name, avatarMediaMap);
		}
		return avatarObject;
	}
	
}
