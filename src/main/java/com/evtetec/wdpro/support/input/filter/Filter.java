/*
 * Implements Android's InputFilter by keeping only the characters the subclass's isCharAllowed
 * accepts, so each subclass defines just its allowed set; with LettersOnlyInputFilter, typing
 * "a1b" yields "ab".
 */
package com.evtetec.wdpro.support.input.filter;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public abstract class Filter implements InputFilter
{

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // Stays true only while every character in the range passes; one rejected character
        // switches to returning the rebuilt text.
        boolean keepOriginal = true;
        StringBuilder sb = new StringBuilder(end - start);
        for (int i = start; i < end; i++)
        {
            char character = source.charAt(i);
            if (isCharAllowed(character))
            {
                sb.append(character);
            }
            else
            {
                keepOriginal = false;
            }
        }

        if (keepOriginal)
        {
            // Null tells the framework to keep the source text unchanged, so nothing is copied
            // when no character was removed.
            return null;
            
        }
        else
        {
            // Spanned input gets a SpannableString so its spans carry over onto the filtered
            // result.
            if (source instanceof Spanned)
            {
                SpannableString sp = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                
                return sp;
            }
            else
            {
                return sb;
            }
        }
    }

    public abstract boolean isCharAllowed(char character);
}
