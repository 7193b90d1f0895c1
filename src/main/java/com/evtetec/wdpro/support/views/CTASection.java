/*
 * A horizontal RecyclerView whose buttons come from its own CTAAdapter. The constructor installs
 * the layout manager and the adapter. The setters hand the items and the click listener straight
 * to that adapter.
 */
package com.evtetec.wdpro.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.wdpro.support.adapter.CTAAdapter;

import java.util.List;

/**
 * A horizontal row of call-to-action buttons.
 */
public class CTASection extends RecyclerView {

    public interface CTAListener {
        void onCallToActionClicked(CallToAction callToAction);
    }

    public final CTAAdapter ctaAdapter = new CTAAdapter();

    public CTASection(Context context) {
        this(context, null);
    }

    public CTASection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTASection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(ctaAdapter);
    }

    public void setCallsToAction(List<? extends CallToAction> callsToAction) {
        ctaAdapter.addItems(callsToAction);
    }

    public void setCtaListener(CTAListener ctaListener) {
        ctaAdapter.setCtaListener(ctaListener);
    }

    /**
     * Moves the accessibility focus to the first button.
     */
    public void focusFirstElement() {
        // This is the first attached child, which after scrolling may not be the first item. It is
        // null before layout.
        View first = getChildAt(0);
        if (first != null) {
            first.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
