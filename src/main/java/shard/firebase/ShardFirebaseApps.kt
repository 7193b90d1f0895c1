package shard.firebase

import api.ApiConfig
import android.content.Context
import com.evtetec.play.api.setting.model.GuestExperienceShardEnvironment
import com.evtetec.play.api.setting.model.TerritoryWarsShardEnvironment
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, the list below is built once per graph, so later changes to the configured URLs
 * are not picked up.
 */
@Singleton
class ShardFirebaseApps @Inject constructor(
        private val context: Context,
        apiConfig: ApiConfig,
        private val configManager: ConfigManager) {

    // One Firebase app per shard, named after the shard; a blank configured URL falls back to the shard default
    val firebaseApps: List<H5.d_2> = synchronized(this) {
        // If firebaseEnvironment() is null, no entries are created and the list stays empty.
        // Otherwise, entries follow the order of shardEnvironments().
        ArrayList<H5.d_2>().also { list ->
            apiConfig.firebaseEnvironment()?.let { environment ->
                apiConfig.shardEnvironments().forEach { shard ->
                    val databaseUrl = when (shard) {
                        is TerritoryWarsShardEnvironment -> configManager.territoryWarsDatabaseUrl()
                        is GuestExperienceShardEnvironment -> configManager.guestExperienceDatabaseUrl()
                        else -> throw NoWhenBranchMatchedException()
                    }.let {
                        // Null, empty and whitespace-only URLs all fall back to the shard default.
                        if (it.isNullOrBlank()) shard.defaultDatabaseUrl else it
                    }
                    H5.d_2
                            .r(context,
                                    H5.i_2.b_2()
                                            .apply {
                                                // Every shard shares the same apiKey, projectId and
                                                // appId. Only the database URL differs between
                                                // shards.
                                                b(environment.apiKey)
                                                e(environment.projectId)
                                                c(environment.appId)
                                                d(databaseUrl)
                                            }
                                            .a(),
                                    shard.name)
                            .also {
                                com.google.firebase.database.j_2
                                        .c(it)
                                        .apply {
                                            g(true)
                                            f(100000000L)
                                        }
                                // An entry is added only after the calls above return without
                                // throwing.
                                list.add(it)
                            }

                }
            }
        }
    }
}
