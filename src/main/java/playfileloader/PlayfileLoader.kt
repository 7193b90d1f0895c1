package playfileloader

import ride.GameAccessManager

/**
 * DaggerAppComponent's PlayfileLoader, built from what its binding hands it.
 */
class PlayfileLoader(gameAccessManager: GameAccessManager)
