/*
 * Dagger-style factory that builds a TakeOverManager from providers of the action registry and the
 * bus. Each get call reads both providers and builds a new manager, and every manager registers
 * itself on the bus. create wraps the providers.
 */
package com.evtetec.wdpro.commons;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeOverManager_Factory implements Factory<TakeOverManager> {
    public final Provider<TakeOverManager.TakeOverActions> actionsProvider;
    public final Provider<Bus> busProvider;

    public TakeOverManager_Factory(Provider<TakeOverManager.TakeOverActions> actionsProvider, Provider<Bus> busProvider) {
        this.actionsProvider = actionsProvider;
        this.busProvider = busProvider;
    }


    @Override
    public TakeOverManager get() {
        return provideInstance(actionsProvider, busProvider);
    }

    public static TakeOverManager provideInstance(Provider<TakeOverManager.TakeOverActions> actions,
                                                  Provider<Bus> bus) {
        return new TakeOverManager(actions.get(), bus.get());
    }

    public static TakeOverManager_Factory create(Provider<TakeOverManager.TakeOverActions> actions,
                                                 Provider<Bus> bus) {
        return new TakeOverManager_Factory(actions, bus);
    }

    /**
     * Skips the providers and builds directly from instances the caller already has.
     */
    public static TakeOverManager newTakeOverManager(TakeOverManager.TakeOverActions actions, Bus bus) {
        return new TakeOverManager(actions, bus);
    }
}
