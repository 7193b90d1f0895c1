/*
 * Contract for supplying a client id and client secret as strings.
 */
package com.evtetec.messaging.mobile.android.lib.hook;

public interface UmClientSecretProvider {

  String getClientId();

  String getClientSecret();
}
