package app.download2

import app.achievement.readResponse
import app.result.Response2
import com.evtetec.play.api.database.ride.model.RideEntity
import com.google.firebase.database.FirebaseDatabase
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * The rides of the database, each stored under ride/<location id> of its attraction.
 */
class RideManager @Inject constructor(private val database: FirebaseDatabase) {

    /** The ride at the location, whose rides the ride-count achievements count, following changes. */
    fun getRideCount(locationId: String): Flowable<Response2<RideEntity>> =
        database.reference.child("ride").child(locationId).readResponse { snapshot ->
            snapshot.getValue(RideEntity::class.java)?.also { it.key = snapshot.key!! }
        }
}
