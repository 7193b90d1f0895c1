/*
 * Dagger factory for ConfigurationManager, holding one provider for each constructor argument: the
 * context, the notification factory and the lifecycle callbacks. get passes the three providers to
 * provideInstance, which reads each one and calls the constructor; newConfigurationManager calls
 * the constructor with values the caller already holds. Because the constructor casts the context
 * to Application and registers the lifecycle callbacks with it, every instance built here performs
 * that registration.
 */
package com.evtetec.wdpro.ref_unify_messaging.manager;

import android.content.Context;

import com.evtetec.wdpro.ref_unify_messaging.NotificationFactory;
import com.evtetec.wdpro.ref_unify_messaging.RefMessagingLifecycleCallbacks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationManager_Factory implements Factory<ConfigurationManager> {
  public final Provider<Context> contextProvider;

  public final Provider<NotificationFactory> notificationFactoryProvider;

  public final Provider<RefMessagingLifecycleCallbacks> refMessagingLifecycleCallbacksProvider;

  public ConfigurationManager_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<RefMessagingLifecycleCallbacks> refMessagingLifecycleCallbacksProvider) {
    this.contextProvider = contextProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.refMessagingLifecycleCallbacksProvider = refMessagingLifecycleCallbacksProvider;
  }

  public static ConfigurationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<RefMessagingLifecycleCallbacks> refMessagingLifecycleCallbacksProvider) {
    return new ConfigurationManager_Factory(
        contextProvider,
        notificationFactoryProvider,
        refMessagingLifecycleCallbacksProvider);
  }

  public static ConfigurationManager newConfigurationManager(
      Context context,
      NotificationFactory notificationFactory,
      RefMessagingLifecycleCallbacks refMessagingLifecycleCallbacks) {
    return new ConfigurationManager(context, notificationFactory, refMessagingLifecycleCallbacks);
  }

  public static ConfigurationManager provideInstance(
      Provider<Context> contextProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<RefMessagingLifecycleCallbacks> refMessagingLifecycleCallbacksProvider) {
    // The providers are read in constructor argument order, and the context from contextProvider
    // must be an Application or the constructor's cast throws ClassCastException.
    return new ConfigurationManager(
        contextProvider.get(),
        notificationFactoryProvider.get(),
        refMessagingLifecycleCallbacksProvider.get());
  }

  @Override
  public ConfigurationManager get() {
    // Builds a new ConfigurationManager on each call, so each call also registers the lifecycle
    // callbacks with the application again.
    return provideInstance(
        contextProvider,
        notificationFactoryProvider,
        refMessagingLifecycleCallbacksProvider);
  }
}
