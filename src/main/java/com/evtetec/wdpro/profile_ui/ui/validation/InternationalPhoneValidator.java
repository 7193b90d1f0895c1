/*
 * Validates a phone number for any country by stripping separators and requiring a global-number
 * format whose length falls within an inclusive range.
 */
package com.evtetec.wdpro.profile_ui.ui.validation;

import android.telephony.PhoneNumberUtils;

import com.evtetec.wdpro.support.input.validation.AbstractValidator;

import com.google.common.base.Strings;

/**
 * Base validator for phone numbers, generic to all countries
 */
public class InternationalPhoneValidator extends AbstractValidator {

  public final int minPhoneLength;
  public final int maxPhoneLength;

  public InternationalPhoneValidator(int minPhoneLength, int maxPhoneLength, String errorMessage) {
    this.minPhoneLength = minPhoneLength;
    this.maxPhoneLength = maxPhoneLength;
    this.errorMessage = errorMessage;
  }

  public InternationalPhoneValidator(int minPhoneLength, String errorMessage){
    this.minPhoneLength = minPhoneLength;
    // Default upper bound used when only the minimum is supplied.
    this.maxPhoneLength = 15;
    this.errorMessage = errorMessage;
  }

  @Override
  public boolean validate(String originalString) {

    // Rejects null and "" before trim() could be called on null.
    if(Strings.isNullOrEmpty(originalString)){
      return false;
    }

    // stripSeparators keeps only dialable characters, so "(555) 123-4567" becomes "5551234567",
    // length 10. With bounds 5 and 15 that length passes, while "1234" fails the minimum.
    String cleanNumber = PhoneNumberUtils.stripSeparators(originalString.trim());
    return PhoneNumberUtils.isGlobalPhoneNumber(cleanNumber) && cleanNumber.length() >= minPhoneLength && cleanNumber.length() <= maxPhoneLength;
  }
}
