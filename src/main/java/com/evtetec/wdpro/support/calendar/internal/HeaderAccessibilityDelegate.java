/*
 * Adds the component's scroll actions to a header's accessibility node and forwards each performed
 * action to that component, while the parent hint delegate still runs both steps.
 */
package com.evtetec.wdpro.support.calendar.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.evtetec.wdpro.support.util.AccessibilityUtil;

/**
 * Accessibility delegate for header items.
 */
public class HeaderAccessibilityDelegate extends AccessibilityUtil.HintAccessibilityDelegate {
	public AccessibilityComponent accessibilityComponent;

	public HeaderAccessibilityDelegate(Context context, AccessibilityComponent accessibilityComponent, int nextMonthTalkBack) {
		super(context, nextMonthTalkBack);
		this.accessibilityComponent = accessibilityComponent;
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
		if (accessibilityComponent != null) {
			accessibilityComponent.initializeActions(info);
		}
		super.onInitializeAccessibilityNodeInfo(host, info);
	}

	@Override
	public boolean performAccessibilityAction(View host, int action, Bundle args) {
		if (accessibilityComponent != null) {
			// Every action is forwarded and the component's outcome is ignored, so whether the
			// action counts as handled comes only from the parent delegate. A null component just
			// skips the forwarding.
			accessibilityComponent.performScrollAction(action);
		}
		return super.performAccessibilityAction(host, action, args);
	}
}
