package com.evtetec.messaging.mobile.android.lib.gcm;

/** The gcm sender id can be set to NOSENDERID to turn off gcm. */
public enum GcmSenderId {
  /**
   * Setting gcmSenderId to this string makes SettingsProvider.isGcmEnabled return false.
   */
  NOSENDERID("NO_GCM_SENDER_ID");

  public String value;

  GcmSenderId(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
