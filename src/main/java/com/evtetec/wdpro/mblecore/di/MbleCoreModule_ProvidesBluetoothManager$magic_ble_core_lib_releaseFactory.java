/*
 * Obtains a BluetoothManager for injection from an Android Context. Each get() resolves a Context
 * through contextProvider and passes it to the module's
 * providesBluetoothManager$magic_ble_core_lib_release. A null return becomes a
 * NullPointerException, so callers that get a BluetoothManager from this factory never receive
 * null.
 */
package com.evtetec.wdpro.mblecore.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class MbleCoreModule_ProvidesBluetoothManager$magic_ble_core_lib_releaseFactory implements Factory<BluetoothManager> {
  private final MbleCoreModule module;

  private final Provider<Context> contextProvider;

  public MbleCoreModule_ProvidesBluetoothManager$magic_ble_core_lib_releaseFactory(
      MbleCoreModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideInstance(module, contextProvider);
  }

  public static BluetoothManager provideInstance(MbleCoreModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched on each call, so the module sees whatever Context the provider
    // returns at that moment.
    return proxyProvidesBluetoothManager$magic_ble_core_lib_release(module, contextProvider.get());
  }

  public static MbleCoreModule_ProvidesBluetoothManager$magic_ble_core_lib_releaseFactory create(
      MbleCoreModule module, Provider<Context> contextProvider) {
    return new MbleCoreModule_ProvidesBluetoothManager$magic_ble_core_lib_releaseFactory(module, contextProvider);
  }

  public static BluetoothManager proxyProvidesBluetoothManager$magic_ble_core_lib_release(
      MbleCoreModule instance, Context context) {
    // requireNonNull throws here if the module yields null.
    return Objects.requireNonNull(instance.providesBluetoothManager$magic_ble_core_lib_release(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
