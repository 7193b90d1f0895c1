package com.evtetec.wdpro.support.views;

import android.content.Context;

import com.evtetec.wdpro.aligator.NavigationEntry;
import com.evtetec.wdpro.support.R;

/**
 * A labelled action that leads to a navigation entry, shown as a button or a tab.
 */
public abstract class CallToAction {

    public abstract int textResource();

    public abstract NavigationEntry<?> getNavigationEntry();

    /**
     * 0 when the action has no drawable icon.
     */
    public int iconResource() {
        return 0;
    }

    /**
     * The icon drawn as a font glyph; empty_string when the action uses a drawable icon instead.
     */
    public int iconStringResource() {
        return R.string.empty_string;
    }

    public int contentDescriptionResource() {
        return textResource();
    }

    public String text(Context context) {
        return context.getString(textResource());
    }

    public String contentDescription(Context context) {
        return context.getString(contentDescriptionResource());
    }
}
