/*
 * Empties a float-label text field for the view cleaner, then redisplays its validation status so
 * it matches the empty value, and reports cleaner id 1.
 */
package com.evtetec.wdpro.profile_ui.utils;

import com.evtetec.wdpro.support.input.AbstractFloatLabelTextField;
import com.evtetec.wdpro.support.util.ViewCleanerUtil;

public class FloatLabelCleanerDelegate implements ViewCleanerUtil.ViewCleanerDelegate<AbstractFloatLabelTextField> {
  @Override
  public void cleanView(final AbstractFloatLabelTextField view) {
    view.setText(null);
    view.displayValidationStatus();
  }

  @Override
  public int getId() {
    return 1;
  }
}
