package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's own screens: an AppCompat activity, as the app's theme is.
 */
abstract class BaseComponentActivity : AppCompatActivity()
