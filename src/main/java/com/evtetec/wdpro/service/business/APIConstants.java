/*
 * Holds shared string constants in three nested groups: JSON field keys, URL query parameter names
 * and values, and one HTTP header name. Fields of an interface are implicitly public, static and
 * final, and nested interfaces are implicitly static. Callers therefore reference them as
 * APIConstants.UrlParams.REGION and similar, without any instance.
 */
package com.evtetec.wdpro.service.business;

public interface APIConstants {

  /**
   * Values are case-sensitive strings. ACCOMMODATION and DINING_RESERVATION are capitalised,
   * unlike the other keys, and EMAIL repeats the value of UrlParams.EMAIL.
   */
  interface JsonKeys {



    String XPASS_TYPE = "xpassType";

    String XPASS_ITEM = "xpass";

    String EMAIL = "email";

    String ENTRIES = "entries";

    String ADDRESSES = "addresses";

    String ADDRESS = "address";

    String PHONES = "phones";

    String HREF = "href";

    String LINK_SELF = "self";

    String FAVORITE_CHARACTER_ID = "favoriteCharacterId";

    String AVATAR_ID = "avatarId";

    String TYPE = "type";

    String DESCRIPTION = "description";

    String ACCOUNT = "account";

    String NAME = "name";

    String DETAILS = "details";

    String ORDER_ITEMS = "orderItems";

    String NON_BOOKABLE_ITEM = "nonBookableItem";

    String ACCOMMODATION = "Accommodation";

    String DINING_RESERVATION = "DiningReservation";

    String GUEST_ENTERED_ITEM = "guestEnteredItem";

    String LOCATION = "location";

    String START_DATE_TIME = "startDateTime";

    String END_DATE_TIME = "endDateTime";

    String CONFIRMATION_NUMBER = "confirmationNumber";

    String PRIMARY_GUEST = "primaryGuest";

    String GUESTS = "guests";

    String ENTERPRISE_CONTENT_TYPE = "enterpriseContentType";

    String ENTERPRISE_CONTENT_NAME = "enterpriseContentName";

    String ENTERPRISE_CONTENT_ID = "enterpriseContentId";

    String ENTERPRISE_CONTENT_DESCRIPTION = "enterpriseContentDescription";

    String SCHEDULED_ITEM_DESCRIPTION = "scheduledItemDescription";

    String SCHEDULED_ITEM_NAME = "scheduledItemName";
  }

  /**
   * Mostly query parameter names whose spelling varies between camelCase, hyphenated and
   * underscored forms; WDW, DLR and ALL are upper-case tokens rather than names.
   * FriendsAndFamilyApiClientImpl keeps its own copies of item-limit, guest-id-type and
   * guest-id-value, so editing ITEM_LIMIT, GUEST_ID_TYPE or GUEST_ID_VALUE here does not change
   * that class.
   */
  interface UrlParams {

    String EXPAND_ALLOW_PARTICIAL_SUCCESS = "expandAllowPartialSuccess";

    String ALLERGIES = "allergies";

    String ACCESSIBILITY_REQUESTS = "accessibilityRequests";

    String CHARGE_ACCOUNTS = "charge-accounts";

    String CHARGE_ACCOUNT_ID = "charge-account-Id";

    String PARK = "park";

    String AGENT_CONFIRM_EMAIL = "agentConfirmEmail";

    String AGENT_EMAIL = "agentEmail";

    String DESTINATION = "destination";

    String DESTINATION_ID = "destinationId";

    String GID = "gid";

    String XID = "xid";

    String XPID = "xpid";

    String LINE1 = "line1";

    String LINE2 = "line2";

    String EFFORT_CODE = "effortCode";

    String MOBILE = "mobile";

    String POSTAL_CODE = "postal-code";

    String STATE_PROVINCE = "state-province";

    String CITY = "city";

    String OFFER_SET_ID = "offerSetId";

    String CONTACT_ME = "contactMe";

    String OFFER = "offer";

    String CONFIRM_EMAIL = "confirmEmail";

    String EMAIL = "email";

    String SWID = "swid";

    String AVATAR = "Avatar";

    String REGION = "region";

    String FILTERS = "filters";

    String ITEM_LIMIT = "item-limit";

    String ITINERARY_TYPE = "itinerary-item-type";

    String WDW = "WDW";

    String DLR = "DLR";

    String GUEST_ID_VALUES = "guest-id-values";

    String GUEST_ROLE = "guest-role";

    String ALL = "ALL";

    String START_DATE = "start-date";

    String END_DATE = "end-date";

    String LOCAL_END_DATE = "local-end-date";

    String LOCAL_START_DATE = "local-start-date";

    String PREF = "pref";

    String DO_ASYNC = "doAsync";

    String ACCEPTED_TERMS_AND_CONDITIONS_ID = "acceptedTermsAndConditionsId";

    String DATE = "date";

    String PAYMENT = "payment";

    String URL = "url";

    String COUNTRY_CODE = "country-code";

    String GUEST_ID_TYPE = "guest-id-type";

    String GUEST_ID_VALUE = "guest-id-value";

    String GRANT_TYPE = "grant_type";

    String CLIENT_ID = "client_id";

    String ASSERTION_TYPE = "assertion_type";

    String ATTRIBUTES = "attributes";

    String FIELDS = "fields";

    /**
     * FriendsAndFamilyApiClientImpl.retrieveGuests uses EXPAND both as a path segment and as a
     * query name, so changing it alters both.
     */
    String EXPAND = "expand";

    String SITE = "site";

    String RESERVATION_ID = "reservationId";

    String IGNORE_MISSING_LINKS = "ignoreMissingLinks";

  }

  /**
   * UserMinimumProfileProvider sends this on the compact-profile request only when the
   * environment's one-view value is non-null.
   */
  interface Header {
    String ONE_VIEW_ENV = "X-Disney-Internal-Oneview-Env";
  }
}
