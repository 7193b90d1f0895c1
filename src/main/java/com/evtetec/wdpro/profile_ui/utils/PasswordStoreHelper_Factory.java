/*
 * Supplies PasswordStoreHelper instances through Dagger's Factory interface. get() resolves a
 * Context and a FingerprintUtils from the two providers held in the fields and passes them to the
 * helper's constructor, while newPasswordStoreHelper builds one from values the caller already
 * has.
 */
package com.evtetec.wdpro.profile_ui.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordStoreHelper_Factory implements Factory<PasswordStoreHelper> {
  public final Provider<Context> contextProvider;

  public final Provider<FingerprintUtils> fingerprintUtilsProvider;

  public PasswordStoreHelper_Factory(Provider<Context> contextProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider) {
    this.contextProvider = contextProvider;
    this.fingerprintUtilsProvider = fingerprintUtilsProvider;
  }

  @Override
  public PasswordStoreHelper get() {
    // Each call resolves both providers again and constructs a new helper, because this factory
    // keeps no instance of its own.
    return provideInstance(contextProvider, fingerprintUtilsProvider);
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static PasswordStoreHelper_Factory create(Provider<Context> contextProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider) {
    return new PasswordStoreHelper_Factory(contextProvider, fingerprintUtilsProvider);
  }

  public static PasswordStoreHelper provideInstance(Provider<Context> contextProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider) {
    return new PasswordStoreHelper(contextProvider.get(), fingerprintUtilsProvider.get());
  }

  public static PasswordStoreHelper newPasswordStoreHelper(Context context,
      FingerprintUtils fingerprintUtils) {
    return new PasswordStoreHelper(context, fingerprintUtils);
  }
}
