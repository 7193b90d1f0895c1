/*
 * Text helpers for profile screens. One fixes letter case; the other joins a header and a body
 * string resource into one spannable, with the header in a heavy typeface and style and the body
 * in a roman one.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.support.font.DisneyFontCustomString;
import com.evtetec.wdpro.support.font.DisneyFonts;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

		
	/**
	 * Capitalizes the first char of the input string and lowercases the rest
	 */
	public static String capitalizeFirstLetter(final String input) {
		if (input != null && !input.isEmpty()) {
			// Uses the default locale, so "hELLO" becomes "Hello"; null or "" is returned as
			// given.
			return input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
		} else
			return input;
	}
		
	public static SpannableStringBuilder getFormattedText(final Context context,
			final int headerResid, final int bodyResid) {
		final Typeface avenirHeavy = DisneyFonts.getAvenirHeavyTypeface(context);
		final Typeface avenirRoman = DisneyFonts.getAvenirRomanTypeface(context);

		final DisneyFontCustomString bolder = new DisneyFontCustomString(
				context.getString(headerResid), R.style.Avenir_Heavy_B1_D, avenirHeavy);

		final DisneyFontCustomString normalText = new DisneyFontCustomString(
				context.getString(bodyResid), R.style.Avenir_Roman_B2_D, avenirRoman);

		final List<DisneyFontCustomString> customStringList = new ArrayList<DisneyFontCustomString>();
		// The list order is the order in the result: header first, then body.
		customStringList.add(bolder);
		customStringList.add(normalText);

		return DisneyFonts.createSpannableStringBuilder(context, customStringList);
	}
}
