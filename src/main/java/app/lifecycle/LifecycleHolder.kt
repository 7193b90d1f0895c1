package app.lifecycle

import androidx.lifecycle.ViewModel

/**
 * The base of the screens' view models: they live as long as their screen's lifecycle owner.
 */
abstract class LifecycleHolder : ViewModel()
