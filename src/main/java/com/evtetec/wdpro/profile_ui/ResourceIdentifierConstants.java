package com.evtetec.wdpro.profile_ui;

/**
 * Identifiers that appear within the string resources.
 */
public interface ResourceIdentifierConstants {
  /* Personal Information */
  public static final String PERSONAL_INFO_TITLE = "personalInfoTitle";
  /**
   * Each value has to match its identifier in the string resources exactly.
   */
  public static final String PERSONAL_INFO_MIDDLE_NAME_TEXT = "personalInfoMiddleNameText";
  public static final String PERSONAL_INFO_SUFFIX_TEXT = "personalInfoSuffixText";
}
