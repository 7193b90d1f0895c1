/*
 * Creates VmmsManagerImpl objects for Dagger. Each wraps the VmmsApiClient returned by the stored
 * provider when get runs.
 */
package com.evtetec.wdpro.mblecore.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VmmsManagerImpl_Factory implements Factory<VmmsManagerImpl> {
  private final Provider<VmmsApiClient> vmmsApiClientProvider;

  public VmmsManagerImpl_Factory(Provider<VmmsApiClient> provider_vmmsApiClient) {
    this.vmmsApiClientProvider = provider_vmmsApiClient;
  }

  @Override
  public VmmsManagerImpl get() {
    // Every call yields a new manager. Whether managers share one API client depends on the
    // provider.
    return provideInstance(vmmsApiClientProvider);
  }

  public static VmmsManagerImpl_Factory create(Provider<VmmsApiClient> provider_vmmsApiClient) {
    return new VmmsManagerImpl_Factory(provider_vmmsApiClient);
  }

  /**
   * Builds a manager directly from a client already in hand.
   */
  public static VmmsManagerImpl newVmmsManagerImpl(VmmsApiClient vmmsApiClient) {
    return new VmmsManagerImpl(vmmsApiClient);
  }

  public static VmmsManagerImpl provideInstance(Provider<VmmsApiClient> provider_vmmsApiClient) {
    return new VmmsManagerImpl(provider_vmmsApiClient.get());
  }
}
