/*
 * Fills the two injected fields of a FingerprintDialogFragment, bus and passwordStoreHelper, from
 * the providers stored by the constructor or create. injectMembers reads both providers, and the
 * static helpers set either field from a given value.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.profile_ui.utils.PasswordStoreHelper;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintDialogFragment_MembersInjector
    implements MembersInjector<FingerprintDialogFragment> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<PasswordStoreHelper> passwordStoreHelperProvider;

  public FingerprintDialogFragment_MembersInjector(
      Provider<StickyEventBus> busProvider,
      Provider<PasswordStoreHelper> passwordStoreHelperProvider) {
    this.busProvider = busProvider;
    this.passwordStoreHelperProvider = passwordStoreHelperProvider;
  }

  public static MembersInjector<FingerprintDialogFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<PasswordStoreHelper> passwordStoreHelperProvider) {
    return new FingerprintDialogFragment_MembersInjector(busProvider, passwordStoreHelperProvider);
  }

  @Override
  public void injectMembers(FingerprintDialogFragment instance) {
    instance.bus = busProvider.get();
    instance.passwordStoreHelper = passwordStoreHelperProvider.get();
  }

  /**
   * Sets bus from the argument alone, leaving passwordStoreHelper untouched.
   */
  public static void injectBus(FingerprintDialogFragment instance, StickyEventBus bus) {
    instance.bus = bus;
  }

  public static void injectPasswordStoreHelper(
      FingerprintDialogFragment instance, PasswordStoreHelper passwordStoreHelper) {
    instance.passwordStoreHelper = passwordStoreHelper;
  }
}
