package app.location

import javax.inject.Inject

/**
 * Resolves a facility's location by its id (through LocationLookup).
 */
class GetLocationUseCase @Inject constructor()
