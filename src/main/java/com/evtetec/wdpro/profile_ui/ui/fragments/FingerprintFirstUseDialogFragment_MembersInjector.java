/*
 * Fills the two injected fields of a FingerprintFirstUseDialogFragment, bus and fingerprintUtils,
 * from providers stored by the constructor or create. injectMembers reads both providers, and the
 * static helpers set either field from a supplied value.
 */
package com.evtetec.wdpro.profile_ui.ui.fragments;

import com.evtetec.wdpro.profile_ui.utils.FingerprintUtils;
import com.squareup.otto.StickyEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintFirstUseDialogFragment_MembersInjector
    implements MembersInjector<FingerprintFirstUseDialogFragment> {
  public final Provider<StickyEventBus> busProvider;

  public final Provider<FingerprintUtils> fingerprintUtilsProvider;

  public FingerprintFirstUseDialogFragment_MembersInjector(
      Provider<StickyEventBus> busProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider) {
    this.busProvider = busProvider;
    this.fingerprintUtilsProvider = fingerprintUtilsProvider;
  }

  public static MembersInjector<FingerprintFirstUseDialogFragment> create(
      Provider<StickyEventBus> busProvider,
      Provider<FingerprintUtils> fingerprintUtilsProvider) {
    return new FingerprintFirstUseDialogFragment_MembersInjector(
        busProvider, fingerprintUtilsProvider);
  }

  @Override
  public void injectMembers(FingerprintFirstUseDialogFragment instance) {
    instance.bus = busProvider.get();
    instance.fingerprintUtils = fingerprintUtilsProvider.get();
  }

  public static void injectBus(FingerprintFirstUseDialogFragment instance, StickyEventBus bus) {
    instance.bus = bus;
  }

  /**
   * Sets fingerprintUtils from the argument alone without touching bus or any provider.
   */
  public static void injectFingerprintUtils(
      FingerprintFirstUseDialogFragment instance, FingerprintUtils fingerprintUtils) {
    instance.fingerprintUtils = fingerprintUtils;
  }
}
