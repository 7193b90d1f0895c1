/*
 * Holds what the host app hands to UMSDKCoreKit.init: its context, client secret provider,
 * optional notification factory and the guest lookup options. The Builder fills one instance.
 * email, useEmail, callback and guestIdKey have no builder setter and are public, so they are set
 * on the object itself.
 */
package com.evtetec.messaging.mobile.android.lib.hook;

import android.content.Context;

import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;

import java.util.HashMap;

public class UMHostAppProvider {

  public Context context;
  public UmClientSecretProvider clientSecretProvider;
  public UmNotificationFactory notificationFactory;
  public HashMap<String, UmNotificationAction> notificationActions;
  public String email;
  public boolean useEmail = false;
  public Callback<Guest> callback;
  public String guestIdKey;

  public static class Builder {

    public UMHostAppProvider provider = new UMHostAppProvider();

    /**
     * The context must be an Application, because init casts it to register activity lifecycle
     * callbacks.
     */
    public Builder(Context context, UmClientSecretProvider clientSecretProvider) {
      provider.context = context;
      provider.clientSecretProvider = clientSecretProvider;
      provider.notificationActions = new HashMap<>();
    }

    public Builder setNotificationFactory(UmNotificationFactory notificationFactory) {
      provider.notificationFactory = notificationFactory;
      return this;
    }

    /**
     * Returns the same instance on every call, so calling build twice gives one shared object.
     */
    public UMHostAppProvider build() {

      return provider;
    }
  }
}
