/*
 * Input filter for postal codes that allows the hyphen in addition to whatever the parent filter
 * permits.
 */
package com.evtetec.wdpro.profile_ui.ui.validation;

import com.evtetec.wdpro.support.input.filter.SpecialCharacterInputFilter;

public class PostalCodeInputFilter extends SpecialCharacterInputFilter {

    public static final char HYPHEN_CHARACTER = '-';

    @Override
    public boolean isCharAllowed(char c) {
        // A character passes if the parent allows it or if it is '-'.
        return super.isCharAllowed(c) || c == HYPHEN_CHARACTER;
    }
}
