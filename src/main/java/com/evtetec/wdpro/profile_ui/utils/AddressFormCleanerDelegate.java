/*
 * Clears every field of an AddressFormView as a ViewCleanerUtil delegate, identifying itself by
 * the fixed id 2.
 */
package com.evtetec.wdpro.profile_ui.utils;

import com.evtetec.wdpro.profile_ui.ui.views.AddressFormView;
import com.evtetec.wdpro.support.util.ViewCleanerUtil;

/**
 * Clean AddressFormView ui delegate.
 */
public class AddressFormCleanerDelegate implements ViewCleanerUtil.ViewCleanerDelegate<AddressFormView> {
    @Override
    public void cleanView(AddressFormView viewToClean) {
        viewToClean.clearAllFields();
    }

    @Override
    public int getId() {
        return 2;
    }
}
