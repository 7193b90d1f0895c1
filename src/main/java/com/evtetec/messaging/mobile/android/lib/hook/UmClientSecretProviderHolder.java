/*
 * Global static slot for the client secret provider, null until assigned.
 */
package com.evtetec.messaging.mobile.android.lib.hook;

public class UmClientSecretProviderHolder {

  public static UmClientSecretProvider clientSecretProvider = null;

}
