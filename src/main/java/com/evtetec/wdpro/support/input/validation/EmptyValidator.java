/*
 * Rejects only the empty string; any other value passes, including one made only of spaces.
 */
package com.evtetec.wdpro.support.input.validation;

public class EmptyValidator extends AbstractValidator
{

    public EmptyValidator()
    {
        

    }

    @Override
    public boolean validate(String value)
    {
        boolean valid = true;
        if (value.isEmpty())
        {
            valid = false;
            
        }

        return valid;
    }

}
