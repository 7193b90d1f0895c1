/*
 * Formats postal codes as the user types. Spaces are stripped, and when more than four characters
 * remain, one space goes before the last three.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.widget.EditText;

public class UkPostalCodeFormattingTextWatcher extends AbstractPostalCodeTextWatcher {
    public static final int UK_POSTAL_CODE_SECOND_PART_LENGTH = 3;
    public static final int MAX_CHARS_BEFORE_ADDING_WHITESPACE_POSTAL_CODE_UK = 4;

    public UkPostalCodeFormattingTextWatcher(final EditText editText, final int maxPostalCodeLength) {
        super(editText, maxPostalCodeLength);
    }

    @Override
    public String formatPostalCode(final String s) {
        String postalCodeString = s.replace(" ", "");
        // For example, "AB12CD" (6 characters) becomes "AB1 2CD" and "AB12" (4) stays as it is.
        // Because spaces are removed first, formatting already formatted text gives the same
        // result.
        if (postalCodeString.length() > MAX_CHARS_BEFORE_ADDING_WHITESPACE_POSTAL_CODE_UK) {
            final String firstPart = postalCodeString.substring(0, postalCodeString.length() - UK_POSTAL_CODE_SECOND_PART_LENGTH);
            final String secondPart = postalCodeString.substring(postalCodeString.length() - UK_POSTAL_CODE_SECOND_PART_LENGTH, postalCodeString.length());
            postalCodeString = firstPart + " " + secondPart;
        }
        return postalCodeString;
    }
}
