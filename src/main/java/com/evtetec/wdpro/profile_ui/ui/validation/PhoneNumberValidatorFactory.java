/*
 * Chooses the phone validator for a country code. US and Canada get a ten-digit minimum plus a
 * regular expression from resources; every other code gets an international length range. Both
 * branches read their error and accessibility messages from string resources.
 */
package com.evtetec.wdpro.profile_ui.ui.validation;

import android.content.Context;
import android.content.res.Resources;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.support.input.validation.AbstractValidator;

public class PhoneNumberValidatorFactory {

    public static AbstractValidator getValidator(Context context, String countryCode) {

        Resources resources = context.getResources();
        // The match ignores case, so "us" and "Ca" qualify. A null code fails both tests and falls
        // to the international branch.
        if ("US".equalsIgnoreCase(countryCode) || "CA".equalsIgnoreCase(countryCode)) {
            // Used both as the minimum length and as the number formatted into the message. The
            // maximum stays at the parent's default of 15, and the resource regex decides the
            // exact format.
            final int ALLOWED_DIGITS = 10;
            String invalidMessage = resources.getString(R.string.profile_phone_invalid_n_digit, ALLOWED_DIGITS);
            String regexDigitOnly = resources.getString(R.string.regex_us_ca_phone);
            String accessibilityMessage = resources.getString(R.string.profile_accessibility_phone_invalid);


            CountryPhoneValidator countryPhoneValidator =
                    new CountryPhoneValidator(ALLOWED_DIGITS, invalidMessage, accessibilityMessage, regexDigitOnly);

            return countryPhoneValidator;
        } else {
            // Stripped numbers of 5 to 15 characters inclusive pass the length check.
            final int MIN_PHONE_LENGTH = 5;
            final int MAX_PHONE_LENGTH = 15;
            String invalidDigitsMessage = resources.getString(R.string.profile_international_phone_invalid);
            String invalidDigitsAccessibilityMessage = resources.getString(R.string.profile_accessibility_international_phone_invalid);

            AbstractValidator internationalValidator = new InternationalPhoneValidator(MIN_PHONE_LENGTH, MAX_PHONE_LENGTH, invalidDigitsMessage);
            // Set through the setter here, whereas the US/Canada validator sets it in its
            // constructor.
            internationalValidator.setAccessibilityErrorMessage(invalidDigitsAccessibilityMessage);
            return internationalValidator;
        }
    }
}
