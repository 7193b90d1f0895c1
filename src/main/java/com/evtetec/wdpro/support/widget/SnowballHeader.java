/*
 * Builds a vertical header in code: a toolbar holding a centered TextSwitcher title and an
 * end-aligned row for extra views, followed by a thin gray divider. Callers use either the setters
 * or the views the getters return. disable(float) and enable() are a pair: the first blocks
 * touches and fades the header, and the second undoes both. setNavigationIconColor only tints the
 * icon that is present when it is called.
 */
package com.evtetec.wdpro.support.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.evtetec.wdpro.support.R;
import com.evtetec.wdpro.support.util.ViewUtil;

/**
 * The screen header: a toolbar with the title, a container for views on the right and a divider below.
 */
public class SnowballHeader extends LinearLayout {

    private final Toolbar toolbar;
    private final TextSwitcher headerViewTitle;
    private final LinearLayout rightViewContainer;
    private final View dividerView;

    public SnowballHeader(Context context) {
        this(context, null);
    }

    /**
     * The children are added in order, so the toolbar sits on top and the divider below it; the
     * one-argument constructor reaches here with null attrs.
     */
    public SnowballHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toolbar = new Toolbar(context);
        toolbar.setId(R.id.snowball_toolbar);
        toolbar.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.snowball_header_height));
        // A switcher, so that screens can animate one title out and the next in.
        headerViewTitle = new TextSwitcher(context);
        // TextSwitcher calls this factory for each of its two child views, so both titles share
        // the same text style.
        headerViewTitle.setFactory(() -> {
            TextView title = new TextView(context);
            title.setTextAppearance(R.style.Avenir_Heavy_B1_D);
            return title;
        });
        toolbar.addView(headerViewTitle, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightViewContainer = new LinearLayout(context);
        // END | CENTER_VERTICAL pins the container to the toolbar's end edge, so added right views
        // stay at the end while the title stays centered.
        toolbar.addView(rightViewContainer, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        addView(toolbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dividerView = new View(context);
        dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.panel_gray));
        addView(dividerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.calendar_view_separation_thin)));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextSwitcher getHeaderViewTitle() {
        return headerViewTitle;
    }

    public ViewGroup getRightViewContainer() {
        return rightViewContainer;
    }

    public View getDividerView() {
        return dividerView;
    }

    public void setHeaderTitle(CharSequence title) {
        // setText writes into the switcher's hidden child and then shows it, running any in and
        // out animations set on the switcher.
        headerViewTitle.setText(title);
    }

    public void setTitleContentDescription(String contentDescription) {
        headerViewTitle.setContentDescription(contentDescription);
    }

    public void addRightView(View view) {
        rightViewContainer.addView(view);
    }

    public void setNavigationIcon(Drawable icon) {
        toolbar.setNavigationIcon(icon);
    }

    public void setNavigationIcon(int resId) {
        toolbar.setNavigationIcon(resId);
    }

    public void setNavigationIconColor(int color) {
        // This is null when no navigation icon has been set, and then nothing is tinted; an icon
        // set later comes untinted, so call this after setNavigationIcon.
        Drawable icon = toolbar.getNavigationIcon();
        if (icon != null) {
            // mutate() keeps the color filter off other drawables that share this icon's state.
            icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Makes the header touchable and opaque again after {@link #disable(float)}.
     */
    public void enable() {
        setEnabled(true);
        toolbar.setEnabled(true);
        ViewUtil.enableUI(toolbar, true);
        setAlpha(1f);
    }

    /**
     * Stops the header taking touches and fades it to the given alpha.
     */
    public void disable(float alpha) {
        setEnabled(false);
        toolbar.setEnabled(false);
        // The navigation button and the right-side views are the ones that take touches.
        ViewUtil.enableUI(toolbar, false);
        // An alpha of 0.5, for example, leaves the header half visible until enable() puts it back
        // to 1.
        setAlpha(alpha);
    }

    public void focusTitleInAccessibilityMode() {
        headerViewTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
