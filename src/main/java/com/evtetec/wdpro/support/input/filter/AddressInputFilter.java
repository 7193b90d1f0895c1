package com.evtetec.wdpro.support.input.filter;

import d.f.d.a.c_2;

public class AddressInputFilter extends Filter
{

    @Override
    public boolean isCharAllowed(char character)
    {
        // Letters, digits and space characters always pass; anything else goes to the c_2 check.
        if (Character.isLetterOrDigit(character)
                || Character.isSpaceChar(character)
                || c_2.a("()-#&\"';.,:/").d(character))
        {
            return true;
        }
        
        return false;
    }

}
