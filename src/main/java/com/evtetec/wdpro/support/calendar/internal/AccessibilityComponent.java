/*
 * Declares hooks for adding accessibility actions to a node and for performing a scroll action by
 * its id.
 */
package com.evtetec.wdpro.support.calendar.internal;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public interface AccessibilityComponent {

    void initializeActions(AccessibilityNodeInfoCompat info);

    boolean performScrollAction(int action);

}
