/*
 * Builds SyncAdapter instances for dependency injection from a Context provider and a
 * SyncOperationsGroup provider. get delegates to provideInstance, create wraps the providers, and
 * newSyncAdapter accepts resolved values.
 */
package com.evtetec.wdpro.commons.sync;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncAdapter_Factory implements Factory<SyncAdapter> {
  public final Provider<Context> contextProvider;

  public final Provider<SyncOperationsGroup> groupProvider;

  public SyncAdapter_Factory(Provider<Context> contextProvider,
      Provider<SyncOperationsGroup> groupProvider) {
    this.contextProvider = contextProvider;
    this.groupProvider = groupProvider;
  }

  @Override
  public SyncAdapter get() {
    return provideInstance(contextProvider, groupProvider);
  }

  public static SyncAdapter_Factory create(Provider<Context> contextProvider,
      Provider<SyncOperationsGroup> groupProvider) {
    return new SyncAdapter_Factory(contextProvider, groupProvider);
  }

  public static SyncAdapter newSyncAdapter(Context context, SyncOperationsGroup operationsGroup) {
    return new SyncAdapter(context, operationsGroup);
  }

  public static SyncAdapter provideInstance(Provider<Context> contextProvider,
      Provider<SyncOperationsGroup> groupProvider) {
    // Both providers are read on every call, so each call yields a new adapter.
    return new SyncAdapter(contextProvider.get(), groupProvider.get());
  }
}
