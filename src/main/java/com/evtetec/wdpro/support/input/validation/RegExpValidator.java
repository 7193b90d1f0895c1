/*
 * Accepts a value only when the pattern compiled in the constructor matches it.
 */
package com.evtetec.wdpro.support.input.validation;

import java.util.regex.Pattern;

public class RegExpValidator extends AbstractValidator {

    public Pattern pattern;

    public RegExpValidator(String regExp){
        pattern = Pattern.compile(regExp);
    }

    @Override
    public boolean validate(String value) {
        if (pattern != null) {
            // matches() needs the whole value to fit, so "\\d+" rejects "12a".
            return pattern.matcher(value).matches();
        } else return true;
    }
}
