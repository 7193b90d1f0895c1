package com.evtetec.play.di

import android.content.Context
import android.content.res.AssetManager
import applifecycle.LifecycleTracker
import appstate.AppStateStore
import beacon.MagicBleUserInfoImpl
import com.evtetec.play.setting.model.Environment
import com.evtetec.wdpro.commons.settings.EnvironmentFactory
import com.evtetec.wdpro.httpclient.Decoder
import com.evtetec.wdpro.httpclient.HttpApiClient
import com.evtetec.wdpro.httpclient.OkHttpClientAdapter
import com.evtetec.wdpro.mblecore.common.MbleCoreFeatureConfig
import com.evtetec.wdpro.mblecore.common.MbleCoreLogger
import com.evtetec.wdpro.mblecore.common.MbleCoreToggles
import com.evtetec.wdpro.midichlorian.InvocationCache
import com.evtetec.wdpro.midichlorian.InvocationCallableFactory
import com.squareup.otto.StickyEventBus
import activitydata.EmbeddedDataService
import javax.inject.Provider
import jsonparser.JsonParser
import shard.firebase.ConfigManager

/**
 * A module's binding over two inputs. For [ServiceModule], by kind: 0 ConfigManager, 1
 * AppStateStore, 2 the HTTP client over its adapter and decoder, 3 the proxies' invocation
 * factory over the sticky bus and cache, 4 what the MBLE library is handed. For
 * [ActivitiesModule]: the EmbeddedDataService.
 */
@Suppress("UNCHECKED_CAST")
class PairedDependencyProvider<T>(
    private val module: Any,
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val kind: Int = 0
) : Provider<T> {

    override fun get(): T = when {
        module is ActivitiesModule -> EmbeddedDataService(first.get() as JsonParser, second.get() as AssetManager)
        kind == 0 -> ConfigManager()
        kind == 1 -> AppStateStore(first.get() as Context, second.get() as LifecycleTracker)
        kind == 2 -> HttpApiClient(first.get() as OkHttpClientAdapter, second.get() as Decoder)
        kind == 3 -> InvocationCallableFactory(first.get() as StickyEventBus, second.get() as InvocationCache)
        else -> mbleFeatureConfig((module as ServiceModule).application, second.get() as MagicBleUserInfoImpl)
    } as T

    /**
     * The MBLE library works against the VMMS address of the local environment (raw/environments)
     * for the signed-in guest, and logs nothing.
     */
    private fun mbleFeatureConfig(context: Context, userInfo: MagicBleUserInfoImpl) = object : MbleCoreFeatureConfig {
        override val mbleCoreLogger = object : MbleCoreLogger {}
        override val mbleCoreToggles = object : MbleCoreToggles {
            override val isFastPingModeEnabled = false
            override val updateTokenTimePeriodMins = 60
            override val refreshTokenListTimePeriodHours = 24
        }
        override val mbleCoreEnvironment = EnvironmentFactory.create(context, Environment::class.java).getValue("local")
        override val mbleUserInfo = userInfo
    }
}
