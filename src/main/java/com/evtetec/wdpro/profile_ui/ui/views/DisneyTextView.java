package com.evtetec.wdpro.profile_ui.ui.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evtetec.wdpro.support.font.DisneyFonts;
import com.evtetec.wdpro.support.util.AccessibilityUtil;

/**
 * Text view that makes embedded links clickable and removes their underlines.
 */
@Deprecated
public class DisneyTextView extends AppCompatTextView {
    public DisneyTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public DisneyTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        init();
    }

    public DisneyTextView(final Context context) {
        super(context, null, 0);
        init();
    }

    /**
     * Runs once at construction. Only text present at that point has its link underlines removed;
     * text set later keeps them.
     */
    private void init(){
        // Text views that contain a link are important for accessibility
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        // The movement method is only set when voice over is disabled
        Context context = this.getContext();
        // When voice-over is on, links are not made clickable through the movement method.
        if(!AccessibilityUtil.getInstance(context).isVoiceOverEnabled()) {
            // Makes the text view format embedded hyperlinks and URLs
            setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Call to remove underline from links
        if (getText() != null) {
            CharSequence text = getText();
            CharSequence charSequenceWithNoUnderline = DisneyFonts.removeLinkUnderlines(text);
            setText(charSequenceWithNoUnderline);
        }

    }
}
