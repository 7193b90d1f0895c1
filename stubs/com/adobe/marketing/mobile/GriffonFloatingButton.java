// Stand-in for the Adobe Griffon SDK's floating button: keeps whether it is shown, its graphic and the activity it is on (no overlay is drawn).
package com.adobe.marketing.mobile;

import android.app.Activity;
import android.view.View;

class GriffonFloatingButton {
    private final View.OnClickListener onClickListener;
    private GriffonFloatingButtonView.Graphic graphic = GriffonFloatingButtonView.Graphic.DISCONNECTED;
    private boolean displayed;
    private Activity activity;

    GriffonFloatingButton(GriffonSession session, View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    synchronized void setCurrentGraphic(GriffonFloatingButtonView.Graphic graphic) {
        this.graphic = graphic;
    }

    synchronized void display() {
        displayed = true;
    }

    synchronized void remove() {
        displayed = false;
    }

    synchronized void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    synchronized void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
