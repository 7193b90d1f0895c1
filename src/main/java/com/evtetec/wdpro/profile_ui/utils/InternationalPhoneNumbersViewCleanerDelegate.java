/*
 * Resets an international phone numbers view for the view cleaner by clearing all of its fields,
 * and reports cleaner id 3.
 */
package com.evtetec.wdpro.profile_ui.utils;

import com.evtetec.wdpro.support.international_phone_numbers.InternationalPhoneNumbersView;
import com.evtetec.wdpro.support.util.ViewCleanerUtil;

public class InternationalPhoneNumbersViewCleanerDelegate implements ViewCleanerUtil.ViewCleanerDelegate<InternationalPhoneNumbersView>{
  @Override
  public void cleanView(final InternationalPhoneNumbersView view) {
    view.clearAllFields();
  }

  @Override
  public int getId() {
    return 3;
  }
}
