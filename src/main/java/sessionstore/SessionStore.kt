package sessionstore

import android.content.Context

/**
 * DaggerAppComponent's SessionStore, built from what its binding hands it.
 */
class SessionStore(context: Context)
