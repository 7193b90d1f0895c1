package shard.firebase

import com.evtetec.play.api.database.version.model.GlobalConfig
import javax.inject.Inject

/**
 * The app's global settings ([GlobalConfig]); its defaults when no other config is handed in.
 */
class ConfigManager(private val config: GlobalConfig) {

    @Inject
    constructor() : this(GlobalConfig())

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
}
