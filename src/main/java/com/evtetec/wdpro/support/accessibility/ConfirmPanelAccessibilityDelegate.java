/*
 * Tracks where accessibility focus last left the confirm panel and, when focus next lands on a
 * neighbouring view, sends it back through the actions callback. Focus-cleared events on the yes
 * button or the title store that view and set a flag. A later focus event on the pulldown button,
 * or on the title or back-touch area, then calls focusView on the stored view.
 */
package com.evtetec.wdpro.support.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;

import com.evtetec.wdpro.support.R;

/**
 * This class is used to intercept the focus event on the ConfirmPanel.
 */
@Deprecated
public class ConfirmPanelAccessibilityDelegate extends AccessibilityDelegateCompat {
    public boolean wasYesButtonFocused;
    public boolean wasTitleButtonFocused;
    public View yesButton, title;
    public ConfirmPanelAccessibilityActions actions;

    public ConfirmPanelAccessibilityDelegate(ConfirmPanelAccessibilityActions actions) {
        this.actions = actions;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        int id = host.getId();
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            // The yes-button check wins when both flags are set. After a redirect the method
            // returns without calling super, and the flags stay set until focus clears from some
            // other view.
            if (wasYesButtonFocused) {
                if (id == R.id.img_pulldown_button) {
                    actions.focusView(yesButton);
                    return;
                }
            } else if (wasTitleButtonFocused) {
                if (id == R.id.confirm_panel_title || id == R.id.panel_go_back_touch) {
                    actions.focusView(title);
                    return;
                }
            }
        } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
            if (id == R.id.confirm_panel_yes) {
                wasYesButtonFocused = true;
                yesButton = host;
            } else if (id == R.id.confirm_panel_title) {
                wasTitleButtonFocused = true;
                title = host;
            } else {
                wasYesButtonFocused = false;
                wasTitleButtonFocused = false;
            }
        }

        super.onInitializeAccessibilityEvent(host, event);
    }
}
