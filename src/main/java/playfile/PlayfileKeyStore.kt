package playfile

import android.content.Context
import app.playfile.PlayfileRepository
import applifecycle.LifecycleTracker

/**
 * DaggerAppComponent's PlayfileKeyStore, built from what its binding hands it.
 */
class PlayfileKeyStore(
    context: Context,
    lifecycleTracker: LifecycleTracker,
    playfileRepository: PlayfileRepository
)
