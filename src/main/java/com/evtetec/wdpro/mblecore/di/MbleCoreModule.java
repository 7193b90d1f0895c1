/*
 * Hands out the library's dependencies. Four come straight from the host's MbleCoreFeatureConfig.
 * The URL builder, VMMS client, event poster and core manager are their implementations as passed
 * in, and the Bluetooth manager is the system service. The VMMS, data, token and advertising
 * managers are returned as what proxyFactory builds around the implementation it is passed.
 */
package com.evtetec.wdpro.mblecore.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.evtetec.wdpro.mblecore.api.UrlBuilder;
import com.evtetec.wdpro.mblecore.api.UrlBuilderImpl;
import com.evtetec.wdpro.mblecore.api.VmmsApiClient;
import com.evtetec.wdpro.mblecore.api.VmmsApiClientImpl;
import com.evtetec.wdpro.mblecore.api.VmmsManager;
import com.evtetec.wdpro.mblecore.common.MbleCoreEnvironment;
import com.evtetec.wdpro.mblecore.common.MbleCoreFeatureConfig;
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger;
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles;
import com.evtetec.wdpro.mblecore.common.MbleUserInfo;
import com.evtetec.wdpro.mblecore.data.MbleTokenManager;
import com.evtetec.wdpro.mblecore.data.MbleTokenManagerImpl;
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManager;
import com.evtetec.wdpro.mblecore.data.manager.MbleDataManagerImpl;
import com.evtetec.wdpro.mblecore.events.MbleEventPoster;
import com.evtetec.wdpro.mblecore.events.MbleEventPosterImpl;
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManager;
import com.evtetec.wdpro.mblecore.manager.MbleAdvertisingManagerImpl;
import com.evtetec.wdpro.mblecore.manager.MbleCoreManager;
import com.evtetec.wdpro.mblecore.manager.MbleCoreManagerImpl;
import com.evtetec.wdpro.midichlorian.ProxyFactory;

/**
 * The MBLE library's bindings: the parts of the host's feature config, the VMMS client and
 * manager, and the Bluetooth manager.
 */
public class MbleCoreModule {

    /**
     * Each of these four getters returns what the host's config gives at the time of the call;
     * nothing is cached here.
     */
    public MbleCoreLogger provideMbleCoreLogger(MbleCoreFeatureConfig mbleFeatureConfig) {
        return mbleFeatureConfig.getMbleCoreLogger();
    }

    public MbleCoreToggles provideMbleCoreToggles(MbleCoreFeatureConfig mbleFeatureConfig) {
        return mbleFeatureConfig.getMbleCoreToggles();
    }

    public MbleCoreEnvironment provideMbleEnvironment(MbleCoreFeatureConfig mbleFeatureConfig) {
        return mbleFeatureConfig.getMbleCoreEnvironment();
    }

    public MbleUserInfo provideMbleUserInfo(MbleCoreFeatureConfig mbleFeatureConfig) {
        return mbleFeatureConfig.getMbleUserInfo();
    }

    /**
     * Binds the interface to its implementation; the same object is returned.
     */
    public UrlBuilder provideUrlBuilder(UrlBuilderImpl impl) {
        return impl;
    }

    public VmmsApiClient provideVmmsApiClient(VmmsApiClientImpl impl) {
        return impl;
    }

    /** The VMMS manager behind a midichlorian proxy. */
    public VmmsManager provideVmmsManager(ProxyFactory proxyFactory, VmmsManager impl) {
        // Callers get the object that createProxy returns for impl, not impl itself.
        return proxyFactory.createProxy(impl);
    }

    public BluetoothManager providesBluetoothManager$magic_ble_core_lib_release(Context context) {
        // getSystemService returns Object, hence the cast to BluetoothManager.
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Like the VMMS manager, the data manager is handed out wrapped; a null from createProxy fails
     * in its factory's requireNonNull.
     */
    public MbleDataManager provideMbleDataManagerImpl(ProxyFactory proxyFactory, MbleDataManagerImpl impl) {
        return proxyFactory.createProxy(impl);
    }

    /**
     * The token and advertising managers get the same wrapping.
     */
    public MbleTokenManager providesMbleTokenManager$magic_ble_core_lib_release(ProxyFactory proxyFactory,
            MbleTokenManagerImpl impl) {
        return proxyFactory.createProxy(impl);
    }

    public MbleAdvertisingManager providesMbleAdvertisingManager$magic_ble_core_lib_release(ProxyFactory proxyFactory,
            MbleAdvertisingManagerImpl impl) {
        return proxyFactory.createProxy(impl);
    }

    /**
     * The event poster and the core manager are not wrapped; callers get the implementation
     * directly.
     */
    public MbleEventPoster providesMbleEventPoster(MbleEventPosterImpl impl) {
        return impl;
    }

    public MbleCoreManager providesMbleCoreManager$magic_ble_core_lib_release(MbleCoreManagerImpl impl) {
        return impl;
    }
}
