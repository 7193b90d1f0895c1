/*
 * Lists the string tags that identify banners in the profile screens. Interface fields are
 * implicitly public, static and final, so implementers and callers read them as plain constants.
 * Most tags equal their own constant name.
 */
package com.evtetec.wdpro.profile_ui;

public interface ProfileBannerConstant {

  /**
   * Banner tags
   */
  public static final String SSO_TAG = "SSO_TAG";
  public static final String UPDATE_COMMUNICATION_PREFS = "UPDATE_COMMUNICATION_PREFS";
  public static final String ERROR_NOTIFICATION_TAG = "ERROR_NOTIFICATION_TAG";
  /**
   * Unlike most tags here, the values of FETCHING_AVATARS_FAILED_TAG and
   * UPDATING_AVATAR_FAILED_TAG drop the "_TAG" suffix, so match on the value rather than on the
   * constant name.
   */
  public static final String FETCHING_AVATARS_FAILED_TAG = "FETCHING_AVATARS_FAILED";
  public static final String UPDATING_AVATAR_FAILED_TAG = "UPDATING_AVATAR_FAILED";
  public static final String ERROR_FETCH_PAYMENT_METHODS = "ERROR_FETCH_PAYMENT_METHODS";
  public static final String ERROR_ADD_EDIT_CARD = "ERROR_ADD_EDIT_CARD";
  public static final String ADD_SUCCESS_CARD = "ADD_SUCCESS_CARD";
  public static final String DELETE_CARD_SUCCESS = "DELETE_CARD_SUCCESS";
  public static final String ERROR_DELETE_CARD = "ERROR_DELETE_CARD";
  public static final String ERROR_MEMBERSHIPS_AND_PASSES_INFO = "ERROR_MEMBERSHIPS_AND_PASSES_INFO";
  public static final String ERROR_SIGN_IN = "ERROR_SIGN_IN";
  public static final String ERROR_PROFILE_UPDATE = "ERROR_PROFILE_UPDATE";
  public static final String ERROR_IN_SERVICE_CREATE_ACCOUNT = "ERROR_IN_SERVICE_CREATE_ACCOUNT";
  public static final String MAGIC_BAND_LINKED = "MAGIC_BAND_LINKED";
  public static final String SCAN_ERROR_TAG = "SCAN_ERROR_TAG";
  public static final String ERROR_PERSONAL_INFO_UPDATE = "ERROR_PERSONAL_INFO_UPDATE";
  public static final String ACCOUNT_SUCCESSFULLY_UPDATED = "ACCOUNT_SUCCESSFULLY_UPDATED";
  public static final String UPDATE_CONTACT_INFO = "UPDATE_CONTACT_INFO";
}
