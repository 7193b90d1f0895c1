package activitiesremote

import activitiescache.ActivitiesUiCache
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's FacilitiesEmbedded from the providers it is handed.
 */
class FacilitiesEmbeddedFactory(
    private val activitiesUiCache: Provider<ActivitiesUiCache>
) : Provider<FacilitiesEmbedded> {
    override fun get() = FacilitiesEmbedded(activitiesUiCache.get())
}
