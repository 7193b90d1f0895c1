/*
 * Accepts a value only when every character is a letter or digit, so "ab-1" fails at the hyphen
 * while an empty string passes.
 */
package com.evtetec.wdpro.support.input.validation;

public class AlphaNumericValidator extends AbstractValidator
{

    @Override
    public boolean validate(String value)
    {
        boolean valid = true;

        char[] characters = value.toCharArray();

        for (char c : characters)
        {
            if (!Character.isLetterOrDigit(c))
            {
                valid = false;
                break;
            }
        }

        return valid;
    }
}
