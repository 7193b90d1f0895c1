/*
 * Checks which power profile ActiveConfigThresholdManager picks for a battery level from the
 * default remote config for PLAY_APP. The config comes from the default config generator, mapped
 * to the DTO form the manager reads, and each BatteryInfo is matched against its client config
 * thresholds. The test also checks that BatteryInfoReceiver reads the level from the sticky
 * ACTION_BATTERY_CHANGED broadcast as level divided by scale.
 */
package com.evtetec.wdpro.locationservices.location_regions

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import com.evtetec.wdpro.locationservices.location_core.battery.BatteryInfo
import com.evtetec.wdpro.locationservices.location_core.battery.BatteryInfoReceiver
import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceInfo
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.remote_config.mapper.RemoteConfigDTOMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model.SourceData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.ActiveConfigThresholdManager
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.DefaultRemoteConfigHolderProviderImpl
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorData
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.default_remote_config.default_config_generator.DefaultRemoteConfigGeneratorDataMapper
import com.evtetec.wdpro.locationservices.location_regions.data.storage.remote_config.retriever.ClientConfigThresholdDTORetriever
import com.evtetec.wdpro.locationservices.location_regions.log.DisneyLocationEventLoggerImpl
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BatteryThresholdTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun theBatteryLevelPicksThePowerProfileOfTheDefaultConfig() {
        // The default config for PLAY_APP, built from the device info and mapped into the DTOs the
        // threshold manager takes.
        val config = RemoteConfigDTOMapper().map(
            DefaultRemoteConfigGeneratorData(
                DefaultRemoteConfigHolderProviderImpl(DeviceInfo(WeakReference(context))),
                DefaultRemoteConfigGeneratorDataMapper()
            ).getDefaultRemoteConfigFor(SourceData.PLAY_APP)
        )
        val thresholds = ActiveConfigThresholdManager(ClientConfigThresholdDTORetriever(), DisneyLocationEventLoggerImpl(emptySet()))
        // The !! makes the test fail with a NullPointerException if no threshold matches the
        // level.
        fun profile(battery: BatteryInfo) = thresholds.getActiveConfigThreshold(battery, config)!!.clientConfigThreshold.id

        // A sticky broadcast stays available after sending, so getBatteryLevel can read it; a
        // level of 45 on a scale of 100 gives 0.45.
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        assertEquals(0.45f, BatteryInfoReceiver.getBatteryLevel(context).batteryLevel, 0.0001f)
        // 0.45 lands in the same profile as 0.5 below.
        assertEquals("reduced-power", profile(BatteryInfoReceiver.getBatteryLevel(context)))
        // Worked levels: 0.8 gives normal, 0.5 gives reduced-power, 0.1 gives low-power.
        assertEquals("normal", profile(BatteryInfo(0.8f)))
        assertEquals("reduced-power", profile(BatteryInfo(0.5f)))
        assertEquals("low-power", profile(BatteryInfo(0.1f)))
        // An empty battery takes the lowest profile, whose threshold is 0.0.
        assertEquals("low-power", profile(BatteryInfo(0f)))
        // A negative level is expected to take the normal profile, not the lowest one.
        assertEquals("normal", profile(BatteryInfo(-1f)))
    }
}
