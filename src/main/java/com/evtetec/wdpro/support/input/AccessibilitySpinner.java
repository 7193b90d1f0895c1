package com.evtetec.wdpro.support.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Spinner;

/**
 * This wrapper is used to set its own custom class name in the information that is sent to accessibility services.
 */
public class AccessibilitySpinner extends Spinner {

  public AccessibilitySpinner(Context context) {
    super(context);
  }

  public AccessibilitySpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AccessibilitySpinner(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Sets the class name on the node itself, so accessibility services report
   * "AccessibilitySpinner" rather than the platform Spinner class name.
   */
  @Override
  public AccessibilityNodeInfo createAccessibilityNodeInfo() {
    AccessibilityNodeInfo info = super.createAccessibilityNodeInfo();
    info.setClassName(getAccessibilityClassName());
    return info;
  }

  @Override
  public CharSequence getAccessibilityClassName() {
    return AccessibilitySpinner.class.getSimpleName();
  }

}
