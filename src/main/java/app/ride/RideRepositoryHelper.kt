package app.ride

import app.result.Response2

/**
 * Maps a ride read's response to the value its subscribers take; the implementation is handed in.
 */
interface RideRepositoryHelper {
    fun mapResponse(response: Response2<*>): Any
}
