/*
 * Analytics strings for the notification preferences screen: state names, action names, toggle
 * keys, and a separator for joining list values.
 */
package com.evtetec.wdpro.profile_ui.notification.presentation.analytics;

public interface Constants {

  interface State {
    String PUSH_NOTIFICATION_PREFERENCES = "tools/account/profile/notifications";
    /**
     * Resolves to the base state path followed by /accepted.
     */
    String PUSH_NOTIFICATION_PREFERENCES_ACCEPTED = PUSH_NOTIFICATION_PREFERENCES + "/accepted";
  }

  interface Action {
    String ENABLE_NOTIFICATIONS = "EnableNotifications";
    String EDIT_PUSH_NOTIFICATION_PREFERENCES = "MobileDeviceNotifications";
    String TOGGLE_OFF = "ToggleOff";
    String TOGGLE_ON = "ToggleOn";
  }

  interface Key {
    String TOGGLED_ON = "toggled.on";
    String TOGGLED_OFF = "toggled.off";
  }

  String LIST_SEPARATOR = ":";
}
