package tracker

import playfile.PlayfileKeyStore

/**
 * DaggerAppComponent's EmbeddedTracker, built from what its binding hands it.
 */
class EmbeddedTracker(playfileKeyStore: PlayfileKeyStore)
