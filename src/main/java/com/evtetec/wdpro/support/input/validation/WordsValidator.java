/*
 * Accepts values made only of letters, plain ASCII spaces and hyphens, so "Mary-Ann Lee" passes
 * while "O'Neil" fails at the apostrophe.
 */
package com.evtetec.wdpro.support.input.validation;

public class WordsValidator extends AbstractValidator
{

    @Override
    public boolean validate(String value)
    {
        boolean valid = true;

        char[] characters = value.toCharArray();

        for (char c : characters)
        {
            if (!Character.isLetter(c) && c != ' ' && c != '-')
            {
                valid = false;
                break;
            }
        }

        return valid;
    }
}
