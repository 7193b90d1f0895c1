/*
 * Builds one Firebase app, with a disk-persistent realtime database, for each configured shard and
 * exposes them as firebaseApps. At construction it reads the Firebase environment and the shard
 * list from ApiConfig. It then picks each shard's database URL from ConfigManager by shard type
 * and initializes a named app with the shared environment credentials. Database persistence is
 * turned on before each app is added to the list, and the list is complete when the constructor
 * returns; the class adds nothing to it afterwards.
 */
package shard.firebase

import api.ApiConfig
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.FirebaseDatabase
import com.evtetec.play.api.setting.model.GuestExperienceShardEnvironment
import com.evtetec.play.api.setting.model.TerritoryWarsShardEnvironment
import javax.inject.Inject
import javax.inject.Singleton

/**
 * apiConfig is not declared as a val, so it is used only while firebaseApps is built and is not
 * kept by the instance.
 */
@Singleton
class ShardFirebaseApps @Inject constructor(
        private val context: Context,
        apiConfig: ApiConfig,
        private val configManager: ConfigManager) {

    // One Firebase app per shard, named after the shard; a blank configured URL falls back to the shard default
    val firebaseApps: List<FirebaseApp> = synchronized(this) {
        // A null Firebase environment skips every shard and leaves the list empty.
        ArrayList<FirebaseApp>().also { list ->
            apiConfig.firebaseEnvironment()?.let { environment ->
                apiConfig.shardEnvironments().forEach { shard ->
                    val databaseUrl = when (shard) {
                        is TerritoryWarsShardEnvironment -> configManager.territoryWarsDatabaseUrl()
                        is GuestExperienceShardEnvironment -> configManager.guestExperienceDatabaseUrl()
                    }.let {
                        // Null, empty or whitespace-only values such as "  " all fall back to the
                        // shard's default URL.
                        if (it.isNullOrBlank()) shard.defaultDatabaseUrl else it
                    }
                    // Each app is named after its shard, and initializeApp throws for a name
                    // already in use. Shard names must therefore be distinct, and these apps can
                    // be created only once per process.
                    FirebaseApp
                            .initializeApp(context,
                                    FirebaseOptions.Builder()
                                            .apply {
                                                setApiKey(environment.apiKey)
                                                setProjectId(environment.projectId)
                                                setApplicationId(environment.appId)
                                                setDatabaseUrl(databaseUrl)
                                            }
                                            .build(),
                                    shard.name)
                            .also {
                                FirebaseDatabase
                                        .getInstance(it)
                                        .apply {
                                            // Persistence must be configured before the database
                                            // instance is used for anything else, so it is set
                                            // right after the app is created. The cache is capped
                                            // at 100,000,000 bytes.
                                            setPersistenceEnabled(true)
                                            setPersistenceCacheSizeBytes(100000000L)
                                        }
                                list.add(it)
                            }

                }
            }
        }
    }
}
