package app.marker

import app.result.Response2

/**
 * The marker of a marker response combined with another response; both responses must be given.
 */
object MarkerResolver {
    @JvmStatic
    fun resolve(markerResponse: Response2<*>?, markerName: String, otherResponse: Response2<*>?, otherName: String): Any? {
        requireNotNull(markerResponse) { "$markerName is null" }
        requireNotNull(otherResponse) { "$otherName is null" }
        return markerResponse.resultValue
    }
}
