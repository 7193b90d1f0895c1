/*
 * Passes letters, digits and space characters through Filter and drops every other character, so
 * "a#1 b" becomes "a1 b".
 */
package com.evtetec.wdpro.support.input.filter;

public class SpecialCharacterInputFilter extends Filter
{

	@Override
	public boolean isCharAllowed(char character)
	{
		boolean isLetterOrDigit = Character.isLetterOrDigit(character);

		if (isLetterOrDigit
				|| Character.isSpaceChar(character))
		{
			return true;
		}

		return false;
	}
}
