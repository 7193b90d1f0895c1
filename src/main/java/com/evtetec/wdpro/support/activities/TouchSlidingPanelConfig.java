package com.evtetec.wdpro.support.activities;

/**
 * Implemented by the sliding-panel screens so their fragments can stop touches reaching the panel.
 */
public interface TouchSlidingPanelConfig {

    void disableTouchSlidingUpPanel(boolean disable);
}
