/*
 * Adds a country-specific regular expression on top of the generic phone checks; a number passes
 * only if both checks pass.
 */
package com.evtetec.wdpro.profile_ui.ui.validation;

import android.telephony.PhoneNumberUtils;

import com.evtetec.wdpro.support.input.validation.RegExpValidator;

/**
 * Validator based for a specific country;
 * uses InternationalPhoneValidator for the initial validation.
 */
public class CountryPhoneValidator extends InternationalPhoneValidator {

  public RegExpValidator regExpValidator;

  public CountryPhoneValidator(int minPhoneLength, String errorMessage, String accessibilityErrorMessage, String regExPattern){
    // Uses the two-argument parent constructor, so the upper length bound is fixed at 15 and only
    // the minimum is configurable.
    super(minPhoneLength, errorMessage);
    this.accessibilityErrorMessage = accessibilityErrorMessage;
    this.regExpValidator = new RegExpValidator(regExPattern);
  }



  @Override
  public boolean validate(String originalString) {
    // && short-circuits: null or empty input fails in the parent first, so trim() is never reached
    // on null. The regex then sees the same separator-stripped text whose length the parent
    // checked.
    return super.validate(originalString) && regExpValidator.validate(PhoneNumberUtils.stripSeparators(originalString.trim()));

  }
}
