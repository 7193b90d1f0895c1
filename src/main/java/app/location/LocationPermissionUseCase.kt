package app.location

import javax.inject.Inject

/**
 * The location permission step of the activities screen.
 */
class LocationPermissionUseCase @Inject constructor()
