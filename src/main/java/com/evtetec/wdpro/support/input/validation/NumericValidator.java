/*
 * Accepts values made only of digits, as TextUtils.isDigitsOnly decides; an empty string also
 * passes.
 */
package com.evtetec.wdpro.support.input.validation;

import android.text.TextUtils;

public class NumericValidator extends AbstractValidator {

    @Override
    public boolean validate(String value) {
        return TextUtils.isDigitsOnly(value);
    }
}
