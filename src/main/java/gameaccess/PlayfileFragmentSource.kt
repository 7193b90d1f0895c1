package gameaccess

import android.content.Context

/**
 * DaggerAppComponent's PlayfileFragmentSource, built from what its binding hands it.
 */
class PlayfileFragmentSource(context: Context)
