/*
 * Abstract base that concrete experience types implement, exposing display text and colours, a
 * deep link, version, header, achievements and access flags.
 */
package com.evtetec.play.api.database.game.model

import com.evtetec.play.api.database.achievement.model.Achievement
import com.evtetec.play.api.database.deeplink.model.DeepLink

/**
 * Shared shape of an experience; only the key, title and flags are always present.
 */
abstract class Experience {
    abstract val key: String
    /**
     * Nullable, so callers have to handle an experience that has no deep link.
     */
    abstract val deepLink: DeepLink?
    abstract val title: String
    abstract val description: String?
    abstract val locationDescription: String?
    abstract val heroImage: String?
    abstract val backgroundColor: String?
    abstract val navigationBarColor: String?
    abstract val gameAccessible: Boolean
    abstract val version: GameVersion?
    abstract val header: GameHeader?
    abstract val achievements: List<Achievement>?
    abstract val cellularRecommended: Boolean
}
