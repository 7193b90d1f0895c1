package com.evtetec.wdpro.support.input.filter;

public class AlphanumericInputFilter extends Filter
{

    @Override
    public boolean isCharAllowed(char character)
    {
        // Letters, digits and spaces pass; punctuation is dropped.
        return Character.isLetterOrDigit(character) || Character.isSpaceChar(character);
    }

}
