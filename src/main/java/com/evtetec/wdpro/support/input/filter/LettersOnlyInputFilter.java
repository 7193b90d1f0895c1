/*
 * Passes only letters and space characters through Filter and drops digits and punctuation, so
 * "Ann 2" becomes "Ann ".
 */
package com.evtetec.wdpro.support.input.filter;

public class LettersOnlyInputFilter extends Filter
{

    @Override
    public boolean isCharAllowed(char character)
    {
        if (Character.isLetter(character) || Character.isSpaceChar(character))
        {
            return true;
        }
        
        return false;
    }

}
