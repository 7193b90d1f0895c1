package com.evtetec.wdpro.profile_ui.ui.validation;

import com.evtetec.wdpro.support.input.validation.AbstractValidator;

/**
 * Sometimes the input field is using a masks which sometimes has always a space as separator
 * This class is used ignore validate if the input field contains only spaces
 */
public class EmptyWhiteSpacesValidator extends AbstractValidator {

    /**
     * Validates that the string value is not empty or only contains white spaces
     *
     * <p> The string value is trimmed using {@link String#trim()}  and compares  to empty
     *
     * @param originalString the original value
     *
     * @return true if the string value is not empty nor only contain white spaces, else false
     */
    @Override
    public boolean validate(String originalString) {
        // trim drops leading and trailing characters up to U+0020, so a mask of "   " fails just
        // like "".
        return !originalString.trim().isEmpty();
    }
}
