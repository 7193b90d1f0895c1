package shard.firebase

import api.ApiConfig
import com.evtetec.play.api.database.version.model.GlobalConfig
import com.evtetec.play.api.setting.model.FirebaseEnvironment
import com.evtetec.play.api.setting.model.GuestExperienceShardEnvironment
import com.evtetec.play.api.setting.model.TerritoryWarsShardEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShardFirebaseAppsTest {

    /** Job 50: one Firebase app per shard, on the configured database or, when none is set, the shard's default. */
    @Test
    fun eachShardGetsAnAppOnItsConfiguredOrDefaultDatabase() {
        val environment = FirebaseEnvironment("local", "key", "project", "1:1:android:1", "https://main.local", "1",
            listOf(TerritoryWarsShardEnvironment, GuestExperienceShardEnvironment))
        val config = ConfigManager(GlobalConfig(territoryWarDatabaseUrl = "https://tw.local", gedbDatabaseUrl = " "))

        val apps = ShardFirebaseApps(RuntimeEnvironment.getApplication(), ApiConfig(environment), config).firebaseApps

        assertEquals(listOf("Territory War", "Guest Experience Database"), apps.map { it.name })
        assertEquals(listOf("https://tw.local", GuestExperienceShardEnvironment.defaultDatabaseUrl),
            apps.map { it.options.databaseUrl })
    }
}
