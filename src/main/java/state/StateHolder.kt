package state

import availability.AssetAvailability
import com.google.common.base.Optional
import triviaentries.TriviaEntry

/**
 * DaggerAppComponent's StateHolder, built from what its binding hands it.
 */
class StateHolder(optional: Optional<TriviaEntry>, assetAvailability: AssetAvailability)
