/*
 * Supplies MbleAdvertisingManagerImpl to the dependency graph. It keeps one Provider for each
 * constructor argument. On each get() it asks every provider for its current value and passes the
 * values to the constructor in parameter order. The static create() builds the factory from the
 * same providers.
 */
package com.evtetec.wdpro.mblecore.manager;


import android.bluetooth.BluetoothManager;
import android.content.Context;
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger;
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles;
import com.evtetec.wdpro.mblecore.common.MbleUserInfo;
import com.evtetec.wdpro.mblecore.data.MbleTokenManager;
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManager;
import com.evtetec.wdpro.mblecore.events.MbleEventPoster;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MbleAdvertisingManagerImpl on each get().
 */
public final class MbleAdvertisingManagerImpl_Factory implements Factory<MbleAdvertisingManagerImpl> {
  /**
   * Providers are stored instead of values, so each get() draws again. Whether the values are
   * shared depends on how the graph binds each type.
   */
  private final Provider<Context> contextProvider;
  private final Provider<BluetoothManager> bluetoothManagerProvider;
  private final Provider<MbleDataManager> mbleDataManagerProvider;
  private final Provider<MbleTokenManager> mbleTokenManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<MbleUserInfo> mbleUserInfoProvider;
  private final Provider<MbleCoreToggles> mbleCoreTogglesProvider;
  private final Provider<MbleEventPoster> mbleEventPosterProvider;
  private final Provider<MbleCoreLogger> mbleCoreLoggerProvider;

  /**
   * The providers are stored as given, and none is read here.
   */
  public MbleAdvertisingManagerImpl_Factory(Provider<Context> contextProvider, Provider<BluetoothManager> bluetoothManagerProvider, Provider<MbleDataManager> mbleDataManagerProvider, Provider<MbleTokenManager> mbleTokenManagerProvider, Provider<Gson> gsonProvider, Provider<MbleUserInfo> mbleUserInfoProvider, Provider<MbleCoreToggles> mbleCoreTogglesProvider, Provider<MbleEventPoster> mbleEventPosterProvider, Provider<MbleCoreLogger> mbleCoreLoggerProvider) {
    this.contextProvider = contextProvider;
    this.bluetoothManagerProvider = bluetoothManagerProvider;
    this.mbleDataManagerProvider = mbleDataManagerProvider;
    this.mbleTokenManagerProvider = mbleTokenManagerProvider;
    this.gsonProvider = gsonProvider;
    this.mbleUserInfoProvider = mbleUserInfoProvider;
    this.mbleCoreTogglesProvider = mbleCoreTogglesProvider;
    this.mbleEventPosterProvider = mbleEventPosterProvider;
    this.mbleCoreLoggerProvider = mbleCoreLoggerProvider;
  }

  @Override
  public MbleAdvertisingManagerImpl get() {
    // The argument order matches MbleAdvertisingManagerImpl's parameter list. All nine types
    // differ, so swapping two arguments fails to compile rather than passing a wrong object.
    return new MbleAdvertisingManagerImpl(contextProvider.get(), bluetoothManagerProvider.get(), mbleDataManagerProvider.get(), mbleTokenManagerProvider.get(), gsonProvider.get(), mbleUserInfoProvider.get(), mbleCoreTogglesProvider.get(), mbleEventPosterProvider.get(), mbleCoreLoggerProvider.get());
  }

  /**
   * This is the static form of the constructor, taking the same providers in the same order.
   */
  public static MbleAdvertisingManagerImpl_Factory create(Provider<Context> contextProvider, Provider<BluetoothManager> bluetoothManagerProvider, Provider<MbleDataManager> mbleDataManagerProvider, Provider<MbleTokenManager> mbleTokenManagerProvider, Provider<Gson> gsonProvider, Provider<MbleUserInfo> mbleUserInfoProvider, Provider<MbleCoreToggles> mbleCoreTogglesProvider, Provider<MbleEventPoster> mbleEventPosterProvider, Provider<MbleCoreLogger> mbleCoreLoggerProvider) {
    return new MbleAdvertisingManagerImpl_Factory(contextProvider, bluetoothManagerProvider, mbleDataManagerProvider, mbleTokenManagerProvider, gsonProvider, mbleUserInfoProvider, mbleCoreTogglesProvider, mbleEventPosterProvider, mbleCoreLoggerProvider);
  }
}
