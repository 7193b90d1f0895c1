/*
 * Accepts a value only when its length equals the configured length exactly, so 5 rejects "1234"
 * and "123456".
 */
package com.evtetec.wdpro.support.input.validation;

public class LengthValidator extends AbstractValidator
{

    public int length;

    public LengthValidator(int length)
    {
        this.length = length;
    }

    @Override
    public boolean validate(String value)
    {
        return value.length() == length;
    }

}
