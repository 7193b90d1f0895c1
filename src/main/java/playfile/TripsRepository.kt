package playfile

import android.content.Context
import app.result.BatteryMonitor
import auth.AuthManager
import sessionstore.SessionStore

/**
 * DaggerAppComponent's TripsRepository, built from what its binding hands it.
 */
class TripsRepository(
    playfileKeyStore: PlayfileKeyStore,
    batteryMonitor: BatteryMonitor,
    authManager: AuthManager,
    context: Context,
    sessionStore: SessionStore
)
