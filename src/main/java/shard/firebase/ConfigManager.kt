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
}
