/*
 * Strips whitespace from each chunk of text offered for insertion, returning null when the chunk
 * has none so the framework keeps it as is.
 */
package com.evtetec.wdpro.profile_ui.ui.input.filter

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import kotlin.text.isWhitespace

/**
 * InputFilter class that removes all whitespace characters from the entered text.
 */
class TrimWhitespacesFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var noChange = true
        // The size is only a starting capacity; it is at least the number of characters kept.
        var builder = StringBuilder(source.length - start)
        for (clickPosition in start until end) {
            val chr = source[clickPosition]
            if (!chr.isWhitespace()) {
                builder = builder.append(chr)
            } else {
                noChange = false
            }
        }

        return when {
            // For example "ab" gives null and "a b" gives "ab".
            noChange -> null
            source is Spanned -> {
                val spannableString = SpannableString(builder)
                // Spans are copied from the source's first result-length characters onto the
                // result, keeping styling for spanned input.
                TextUtils.copySpansFrom(source, start, start + spannableString.length, null, spannableString, 0)
                spannableString
            }
            else -> builder
        }
    }
}
