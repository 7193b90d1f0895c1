/*
 * Stores in the markersData shared preferences when each marker, keyed by swid and location id,
 * was last updated. It also publishes each update's location id and value on updates. isExpired
 * reads that timestamp back and checks it against today; a key that was never stored reads as 0.
 */
package markers

import android.content.Context
import app.util2.isToday
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.subjects.PublishSubject
@Singleton
class MarkerCache @Inject constructor(private val context: Context) {
    /**
     * A PublishSubject replays nothing, so only subscribers present at the time of an update see
     * it.
     */
    val updates = PublishSubject.create<Pair<String, String>>()

    // True when the marker for this location was last stored today.
    fun isExpired(swid: String, locationId: String): Boolean {
        val id = "$swid-$locationId"
        val lastUpdated = context.getSharedPreferences("markersData", Context.MODE_PRIVATE).getLong(id, 0L)
        return isToday(Date(lastUpdated))
    }

    fun updateMarker(swid: String, locationId: String, value: String) {
        val id = "$swid-$locationId"
        val current = Calendar.getInstance().timeInMillis
        val editor = context.getSharedPreferences("markersData", Context.MODE_PRIVATE).edit()
        editor.putLong(id, current).apply()
        updates.onNext(Pair(locationId, value))
    }
}
