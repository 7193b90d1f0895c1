package playfile

import app.playfile.PlayfileRepository
import applifecycle.LifecycleTracker
import auth.AuthManager
import shard.firebase.ConfigManager
import tracking.FirebaseTracker

/**
 * DaggerAppComponent's PlayfileFacilities, built from what its binding hands it.
 */
class PlayfileFacilities(
    playfileRepository: PlayfileRepository,
    configStore: ConfigManager,
    lifecycleTracker: LifecycleTracker,
    firebaseTracker: FirebaseTracker,
    authManager: AuthManager
)
