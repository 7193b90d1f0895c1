// Stand-in for Braze's full-screen in-app message view; a is the SDK's short accessor the app's merged runnable calls.
package com.appboy.ui.inappmessage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class AppboyInAppMessageImmersiveBaseView extends RelativeLayout {

    public AppboyInAppMessageImmersiveBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves accessibility focus to the given child of the message. */
    public static void a(AppboyInAppMessageImmersiveBaseView messageView, View view) {
        view.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
