/*
 * Maps each supported card type to its logo drawable.
 */
package com.evtetec.wdpro.profile_ui.utils;

import com.evtetec.wdpro.profile_ui.R;
import com.evtetec.wdpro.service.util.CreditCardUtils;

public enum CreditCardLogos {

    VISA(R.drawable.visa_icon),
    VISA_DISNEY(R.drawable.disneyvisa_icon),
    MASTERCARD(R.drawable.mc_icon),
    DISCOVER(R.drawable.discover_icon),
    AMERICAN_EXPRESS(R.drawable.amex_icon),
    DINERS_CLUB(R.drawable.diners_icon),
    JCB(R.drawable.jcb_icon);

    public final int iconResId;

    private CreditCardLogos(int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * Looks up the constant with the same name as the given type; valueOf throws
     * IllegalArgumentException when no constant matches, so each new card type needs a constant
     * here.
     */
    public static CreditCardLogos getFromCreditCardType(CreditCardUtils.CreditCardType creditCardType) {
        return valueOf(creditCardType.name());
    }

    public int getIconResId() {
        return iconResId;
    }
}
