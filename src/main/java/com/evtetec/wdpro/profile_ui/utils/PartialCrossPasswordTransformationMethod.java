/*
 * Masks a card number shown in a text view, leaving only the last four characters visible and
 * replacing the rest with Constants.X_CHARACTER. getTransformation wraps the source in a sequence
 * used only for display. Every character read also refreshes the detected card type that
 * getCreditCardType returns.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.evtetec.wdpro.service.util.CreditCardUtils;

public class PartialCrossPasswordTransformationMethod extends PasswordTransformationMethod {

    public CreditCardUtils.CreditCardType creditCardType;

    public int UNMASKED_CHARS = 4;

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordCharSequence(source);
    }

    public CreditCardUtils.CreditCardType getCreditCardType() {
        return creditCardType;
    }

    private class PasswordCharSequence implements CharSequence {

        public CharSequence mSource;

        public PasswordCharSequence(CharSequence source) {
            mSource = source; // Store char sequence
        }

        @Override
        public char charAt(int index) {
            // Recomputed from the current source so the type follows the text as it changes.
            creditCardType = CreditCardUtils.getTypeByNumber(mSource.toString());
            // With length 16 and UNMASKED_CHARS 4, indexes 12 to 15 show their real digits and
            // indexes 0 to 11 are masked. Text of four or fewer characters is shown in full.
            if (index >= mSource.length() - UNMASKED_CHARS) {
                return mSource.charAt(index);
            } else {
                return Constants.X_CHARACTER;
            }
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            StringBuilder masked = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                masked.append(charAt(i));
            }
            return masked.toString();
        }
    }
}
