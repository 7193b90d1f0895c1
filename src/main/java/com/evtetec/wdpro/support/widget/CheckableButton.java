package com.evtetec.wdpro.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

/**
 * Clickable compound button that overrides {@link #createAccessibilityNodeInfo()} and {@link #getAccessibilityClassName()} to report its own class name to the accessibility framework and set isCheckable = false on the accessibility framework level.
 */
public class CheckableButton extends CompoundButton {

    public CheckableButton(Context context) {
        super(context);
        // Made clickable in every constructor, so taps toggle the checked state whatever the style
        // says.
        setClickable(true);
    }

    public CheckableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public CheckableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        AccessibilityNodeInfo nodeInfo = super.createAccessibilityNodeInfo();
        nodeInfo.setClassName(getAccessibilityClassName());
        // The checked state stays on the view but is not reported to accessibility services.
        nodeInfo.setCheckable(false);
        return nodeInfo;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Simple name only, "CheckableButton", not the package-qualified one.
        return CheckableButton.class.getSimpleName();
    }
}
