package com.evtetec.wdpro.commons.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

/**
 * Generic factory for instantiating view models.
 *
 * This class uses a map of all possible [B] implementations, keyed by the view model class (see [ViewModelKey]).
 * The requested class is looked up directly; if it is not a key, the first key assignable to it is used.
 * If there is no match, this factory will crash (aka fail fast).
 */
class ViewModelFactory @Inject constructor(
    private val providers: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * Resolves the requested class to a registered provider: an exact key match first, then a
     * registered subtype.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var provider = providers[modelClass]

        if (provider == null) {
            for ((key, value) in providers.entries) {
                // Takes the first key whose class is the requested type or a subtype of it. If
                // several keys match, map iteration order decides which one wins.
                if (modelClass.isAssignableFrom(key)) {
                    provider = value
                    break
                }
            }
        }

        // If nothing matched, provider!! throws here. The cast is unchecked, so a provider of the
        // wrong type fails later, where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return provider!!.get() as T
    }
}
