package com.evtetec.wdpro.support.accessibility;

/**
 * Implemented by screens that let their fragments set what accessibility services announce.
 */
public interface AccessibilityListener {

    void announceScreenName(String name);

    void setScreenTitleContentDescription(String contentDescription);
}
