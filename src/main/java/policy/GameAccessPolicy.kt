package policy

/**
 * Tells whether a game may be played (at a park, in a season) and whether its bundle is installed.
 */
interface GameAccessPolicy {
    fun canPlayGame(gameId: String, parkId: String?, season: String?, skipCache: Boolean?): Boolean

    fun isGameBundleReady(gameId: String, cdnLabel: String?): Boolean
}
