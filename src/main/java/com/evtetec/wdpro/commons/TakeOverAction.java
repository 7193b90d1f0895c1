/*
 * Declares an action identified by an id, notified with the Activity when shown and hidden.
 */
package com.evtetec.wdpro.commons;

import android.app.Activity;

public interface TakeOverAction {

    String getId();

    void onShow(Activity activity);

    void onHide(Activity activity);
}
