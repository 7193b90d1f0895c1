package media

import android.content.Context

/**
 * DaggerAppComponent's MediaStore, built from what its binding hands it.
 */
class MediaStore(val context: Context)
