/*
 * Supplies MbleDataManagerImpl through dagger's Factory interface from three providers held as
 * fields. They are read only inside get(), once each, and their values go straight into the
 * constructor. The Context is used there to open the manager's named preferences, so every
 * instance reads and writes the same preference file.
 */
package com.evtetec.wdpro.mblecore.data.manager;

import android.content.Context;
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger;
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MbleDataManagerImpl on each get().
 */
public final class MbleDataManagerImpl_Factory implements Factory<MbleDataManagerImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<MbleCoreToggles> mbleCoreTogglesProvider;
  private final Provider<MbleCoreLogger> mbleCoreLoggerProvider;

  public MbleDataManagerImpl_Factory(Provider<Context> contextProvider, Provider<MbleCoreToggles> mbleCoreTogglesProvider, Provider<MbleCoreLogger> mbleCoreLoggerProvider) {
    this.contextProvider = contextProvider;
    this.mbleCoreTogglesProvider = mbleCoreTogglesProvider;
    this.mbleCoreLoggerProvider = mbleCoreLoggerProvider;
  }

  @Override
  public MbleDataManagerImpl get() {
    return new MbleDataManagerImpl(contextProvider.get(), mbleCoreTogglesProvider.get(), mbleCoreLoggerProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same providers in the same order.
   */
  public static MbleDataManagerImpl_Factory create(Provider<Context> contextProvider, Provider<MbleCoreToggles> mbleCoreTogglesProvider, Provider<MbleCoreLogger> mbleCoreLoggerProvider) {
    return new MbleDataManagerImpl_Factory(contextProvider, mbleCoreTogglesProvider, mbleCoreLoggerProvider);
  }
}
