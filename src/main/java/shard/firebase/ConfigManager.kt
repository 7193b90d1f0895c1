package shard.firebase

import android.content.Context
import com.evtetec.play.api.database.version.model.GlobalConfig
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject

/**
 * The app's global settings ([GlobalConfig]): the one handed in, else the one last read from the
 * config source the app started with ([init]), else the defaults.
 */
class ConfigManager(private val given: GlobalConfig?) {

    @Inject
    constructor() : this(null)

    private val config: GlobalConfig
        get() = given ?: current

    /** The characters analytics values may not carry, each replaced by a space before tracking. */
    fun replacements(): Map<String, String> = config.analyticsExcludedCharacters

    /** Seconds the magic BLE signal stays on before it is turned off; 0 or less never times out. */
    fun getMagicBleTimeout(): Long = config.magicBleOffPropertyTimeoutSeconds

    fun isMagicBleEnabled(): Boolean = config.magicBleEnabled

    fun isMagicBleChildEnabled(): Boolean = config.magicBleEnabledChildAccount

    /** Whether a land's attractions, shows and dining sections may show. */
    fun isAttractionsEnabled(): Boolean = config.activitiesAttractionsGraphEnabled

    fun isShowsEnabled(): Boolean = config.activitiesEntertainmentGraphEnabled

    fun isDiningEnabled(): Boolean = config.activitiesDiningGraphEnabled

    /** The configured database URL of each shard; blank or null means the shard's default. */
    fun territoryWarsDatabaseUrl(): String? = config.territoryWarDatabaseUrl

    fun guestExperienceDatabaseUrl(): String? = config.gedbDatabaseUrl

    /** Whether the guest's location regions are monitored. */
    fun isLocationMonitorEnabled(): Boolean = config.locationMonitorEnabled

    companion object {
        @Volatile
        private var current = GlobalConfig()

        /** Follows the config at the source: each value read there replaces the current one. */
        fun init(context: Context, source: DatabaseReference) {
            source.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    current = snapshot.getValue(GlobalConfig::class.java) ?: GlobalConfig()
                }

                override fun onCancelled(error: DatabaseError) {}
            })
        }
    }
}
