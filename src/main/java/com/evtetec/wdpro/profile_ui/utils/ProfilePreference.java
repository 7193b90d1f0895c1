/*
 * Shared constants: a preference key for the reset-password email and two request codes.
 */
package com.evtetec.wdpro.profile_ui.utils;

public class ProfilePreference {

  public static final String RESET_PASSWORD_SELECTED_EMAIL = "RESET_PASSWORD_SELECTED_EMAIL";
  public static final int UPDATE_PROFILE_REQUEST_CODE=123;
  public static final int MAGIC_BAND_LINKED_REQUEST_CODE=124;
}
