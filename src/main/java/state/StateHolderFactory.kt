/*
 * Supplies StateHolder to the injector as a javax.inject.Provider, with one provider per
 * constructor argument.
 */
package state

import availability.AssetAvailability
import com.google.common.base.Optional
import javax.inject.Provider
import triviaentries.TriviaEntry

/**
 * Builds DaggerAppComponent's StateHolder from the providers it is handed.
 */
class StateHolderFactory(
    private val triviaEntry: Provider<Optional<TriviaEntry>>,
    private val assetAvailability: Provider<AssetAvailability>
) : Provider<StateHolder> {
    /**
     * Every call asks both providers again and builds a new StateHolder.
     */
    override fun get() = StateHolder(triviaEntry.get(), assetAvailability.get())
}
