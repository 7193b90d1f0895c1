/*
 * Supplies MbleTokenManagerImpl through dagger's Factory interface from four providers. Nothing is
 * asked of the providers until get() runs. Each is then read once and its value passed straight to
 * the constructor, so the Context, VMMS manager, data manager and logger are whatever the
 * providers hand out at that call.
 */
package com.evtetec.wdpro.mblecore.data;

import android.content.Context;
import com.evtetec.wdpro.mblecore.api.VmmsManager;
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger;
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MbleTokenManagerImpl on each get().
 */
public final class MbleTokenManagerImpl_Factory implements Factory<MbleTokenManagerImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<VmmsManager> vmmsManagerProvider;
  private final Provider<MbleDataManager> mbleDataManagerProvider;
  private final Provider<MbleCoreLogger> mbleCoreLoggerProvider;

  public MbleTokenManagerImpl_Factory(Provider<Context> contextProvider, Provider<VmmsManager> vmmsManagerProvider, Provider<MbleDataManager> mbleDataManagerProvider, Provider<MbleCoreLogger> mbleCoreLoggerProvider) {
    this.contextProvider = contextProvider;
    this.vmmsManagerProvider = vmmsManagerProvider;
    this.mbleDataManagerProvider = mbleDataManagerProvider;
    this.mbleCoreLoggerProvider = mbleCoreLoggerProvider;
  }

  @Override
  public MbleTokenManagerImpl get() {
    // Argument order must match the constructor: context, VMMS manager, data manager, logger.
    return new MbleTokenManagerImpl(contextProvider.get(), vmmsManagerProvider.get(), mbleDataManagerProvider.get(), mbleCoreLoggerProvider.get());
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static MbleTokenManagerImpl_Factory create(Provider<Context> contextProvider, Provider<VmmsManager> vmmsManagerProvider, Provider<MbleDataManager> mbleDataManagerProvider, Provider<MbleCoreLogger> mbleCoreLoggerProvider) {
    return new MbleTokenManagerImpl_Factory(contextProvider, vmmsManagerProvider, mbleDataManagerProvider, mbleCoreLoggerProvider);
  }
}
