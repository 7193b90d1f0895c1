package com.evtetec.wdpro.support.calendar.internal;

import b.c.i.k.a.c_2;

/**
 * Implemented by views that set up accessibility actions and carry out scroll actions by id.
 */
public interface AccessibilityComponent {

    void initializeActions(c_2 info);

    boolean performScrollAction(int action);

}
