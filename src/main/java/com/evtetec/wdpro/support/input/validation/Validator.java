/*
 * Contract for checking a field's text value; true means valid.
 */
package com.evtetec.wdpro.support.input.validation;

public interface Validator
{

    public boolean validate(String value);

}
