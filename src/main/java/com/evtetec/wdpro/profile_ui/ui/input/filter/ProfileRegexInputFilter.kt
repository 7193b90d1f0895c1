/*
 * Admits a typed character only when that character alone fully matches the caller's regular
 * expression.
 */
package com.evtetec.wdpro.profile_ui.ui.input.filter

import com.evtetec.wdpro.support.input.filter.AddressInputFilter
import java.util.regex.Pattern

class ProfileRegexInputFilter(regExp: String) : AddressInputFilter() {
    var pattern: Pattern = Pattern.compile(regExp)

    /**
     * For pattern [0-9], '5' passes and 'a' fails, since matches() must cover the whole
     * one-character string.
     */
    private fun validateInputRegexChar(charAt: Char): Boolean = pattern.matcher(charAt.toString()).matches()

    override fun isCharAllowed(charAt: Char) = validateInputRegexChar(charAt)
}
