package home

import android.content.Context

/**
 * DaggerAppComponent's HomeHost, built from what its binding hands it.
 */
class HomeHost(context: Context)
