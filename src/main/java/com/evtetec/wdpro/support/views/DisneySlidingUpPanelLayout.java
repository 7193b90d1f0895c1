package com.evtetec.wdpro.support.views;

import android.content.Context;
import android.util.AttributeSet;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The sliding panel of the swipe-to-dismiss screens. While return-to-anchor is on (the confirm
 * panel is shown), a request to collapse the panel stops at the anchor instead.
 */
public class DisneySlidingUpPanelLayout extends SlidingUpPanelLayout {

    private boolean returnToAnchorEnabled;

    public DisneySlidingUpPanelLayout(Context context) {
        super(context);
    }

    public DisneySlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisneySlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setReturnToAnchorEnabled(boolean returnToAnchorEnabled) {
        this.returnToAnchorEnabled = returnToAnchorEnabled;
    }

    public boolean isReturnToAnchorEnabled() {
        return returnToAnchorEnabled;
    }

    @Override
    public void setPanelState(PanelState state) {
        if (returnToAnchorEnabled && state == PanelState.COLLAPSED && getAnchorPoint() < 1f) {
            state = PanelState.ANCHORED;
        }
        super.setPanelState(state);
    }
}
