/*
 * An EditText that reports its own simple class name to accessibility services and caps cursor and
 * span positions at the current text length.
 */
package com.evtetec.wdpro.support.input;

import android.content.Context;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

/**
 * This wrapper is used to set its own custom class name in the information that is sent to accessibility services.
 */
public class DisneyEditText extends EditText {

    public DisneyEditText(Context context) {
        super(context);
    }

    public DisneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisneyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        AccessibilityNodeInfo info = super.createAccessibilityNodeInfo();
        // Overwrites the class name taken from the platform node, so services see this class's
        // simple name.
        info.setClassName(getAccessibilityClassName());
        return info;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return DisneyEditText.class.getSimpleName();
    }

    @Override
    public void setCursorPosition_internal(final int start, final int end) {
        final int length = getText().length();
        Selection.setSelection(getText(), Math.min(start, length), Math.min(end, length));
    }

    @Override
    public void setSpan_internal(final Object what, final int start, final int end, final int flags) {
        final int length = getText().length();
        getText().setSpan(what, Math.min(start, length), Math.min(end, length), flags);
    }
}
