/*
 * Represents the payment-method PIN row, carrying only whether a PIN is set; the flag is false
 * until setPinSet is called.
 */
package com.evtetec.wdpro.profile_ui.model.adapter_items;

import com.evtetec.wdpro.commons.adapter.RecyclerViewType;
import com.evtetec.wdpro.profile_ui.utils.RecyclerViewConstants;

public class ResetPinItem implements RecyclerViewType {

    public boolean pinSet;

    public boolean isPinSet() {
        return pinSet;
    }

    public void setPinSet(final boolean pinSet) {
        this.pinSet = pinSet;
    }

    @Override
    public int getViewType() {
        return RecyclerViewConstants.VIEW_PAYMENT_METHOD_PIN_TYPE;
    }
}
