/*
 * Formats Canadian postal codes as three characters, a space, then the rest, for the base watcher
 * to apply while the user types.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.widget.EditText;

import java.text.MessageFormat;

public class CanadaZipCodeFormattingTextWatcher extends AbstractPostalCodeTextWatcher {
    public static final String CANADA_ZIP_CODE_MESSAGE_FORMAT = "{0} {1}";
    public static final int[] CANADA_ZIP_CODE_INDEX_FORMAT = new int[]{0, 3};

    public CanadaZipCodeFormattingTextWatcher(EditText editText, int maxLength) {
        super(editText, maxLength);
    }

    @Override
    public String formatPostalCode(String postalCode) {
        String cleanPostalCode = postalCode.replace(Constants.WHITE_SPACE_STRING, "");
        // Spaces are stripped first so reformatting gives the same result each time; only text
        // longer than 3 characters is split, e.g. k1a0b1 becomes k1a 0b1 while k1a stays k1a.
        return cleanPostalCode.length() > CANADA_ZIP_CODE_INDEX_FORMAT[1] ?
                new MessageFormat(CANADA_ZIP_CODE_MESSAGE_FORMAT)
                        .format(new String[]{
                                cleanPostalCode.substring(CANADA_ZIP_CODE_INDEX_FORMAT[0], CANADA_ZIP_CODE_INDEX_FORMAT[1]),
                                cleanPostalCode.substring(CANADA_ZIP_CODE_INDEX_FORMAT[1], cleanPostalCode.length())
                        })
                : cleanPostalCode;
    }
}
