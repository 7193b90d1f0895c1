/*
 * Accepts strings strictly shorter than a configured length.
 */
package com.evtetec.wdpro.profile_ui.ui.validation;

import com.evtetec.wdpro.support.input.validation.AbstractValidator;

/**
 * Validation for max string length.
 */
public class MaxLengthValidator extends AbstractValidator {

    public int length;

    public MaxLengthValidator(int length) {
        this.length = length;
    }

    @Override
    public boolean validate(String originalString) {
        // Strict comparison: with length 5, "abcd" passes and "abcde" fails. Null input throws.
        return originalString.length() < length;
    }
}
