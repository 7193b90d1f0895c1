package com.evtetec.wdpro.support.input.filter;

import com.google.common.base.CharMatcher;

public class AddressInputFilter extends Filter
{

    @Override
    public boolean isCharAllowed(char character)
    {
        // Letters, digits and space characters always pass; anything else goes to the CharMatcher check.
        if (Character.isLetterOrDigit(character)
                || Character.isSpaceChar(character)
                || CharMatcher.anyOf("()-#&\"';.,:/").matches(character))
        {
            return true;
        }
        
        return false;
    }

}
