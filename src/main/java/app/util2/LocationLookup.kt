package app.util2

import android.os.Handler
import android.os.Looper
import com.evtetec.play.api.database.location.model.Location
import com.evtetec.play.api.database.location.model.LocationEntity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * The app's locations by id (resort > park or lodging > land or section > attraction, joined by
 * parent ids), read from the database's "location" node, and the listeners of location fixes.
 */
object LocationLookup {

    interface LocationListener {
        fun onLocationUpdate(watchId: Int, location: Location?)
    }

    private val locations = HashMap<String, Location>()
    private val listeners = LinkedHashSet<LocationListener>()

    /** Keeps the locations in step with the database's "location" node. */
    @JvmStatic
    fun load(database: FirebaseDatabase) {
        database.reference.child("location").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                setLocations(snapshot.children.mapNotNull { child ->
                    child.getValue(LocationEntity::class.java)?.let {
                        it.id = child.key!!
                        Location(it, HashMap())
                    }
                })
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    @JvmStatic
    @Synchronized
    fun setLocations(all: Collection<Location>) {
        locations.clear()
        all.forEach { locations[it.id] = it }
    }

    @Synchronized
    fun addLocationListener(listener: LocationListener) {
        listeners.add(listener)
    }

    /**
     * Hands the listeners a fix on the main thread, as Android hands location updates, whatever
     * thread it came on: [location] is the park it falls in, null for none.
     */
    fun updateLocation(watchId: Int, location: Location?) {
        Handler(Looper.getMainLooper()).post {
            synchronized(this) { listeners.toList() }.forEach { it.onLocationUpdate(watchId, location) }
        }
    }

    @JvmStatic
    @Synchronized
    fun findLocation(id: String?): Location? = id?.let { locations[it] }

    @JvmStatic
    fun getLocation(id: String?): Location? = findLocation(id)

    /** The location a beacon ("UUID:major:minor") stands at. */
    @JvmStatic
    @Synchronized
    fun findBeaconLocation(identifier: String): Location? = locations.values.firstOrNull { it.hasBeacon(identifier) }

    @JvmStatic
    fun getLocation(location: Location): Location? = findLocation(location.id)

    @JvmStatic
    fun findParentLocation(location: Location): Location? = findLocation(location.parent)

    @JvmStatic
    fun getParentLocation(location: Location): Location? = findParentLocation(location)

    @JvmStatic
    fun findRegion(location: Location): Location? = findParentLocation(location)

    @JvmStatic
    fun findCountry(region: Location): Location? = findParentLocation(region)

    @JvmStatic
    fun countryOf(region: Location): Location? = findParentLocation(region)

    @JvmStatic
    fun getSectionLocation(location: Location): Location? = findParentLocation(location)

    @JvmStatic
    fun getLodgingOfSection(section: Location): Location? = findParentLocation(section)

    @JvmStatic
    fun getLodgingLocation(location: Location): Location? = findParentLocation(location)?.let { findParentLocation(it) }

    /** The chain from the location up to its resort, the location first. */
    private fun chain(location: Location): List<Location> {
        val chain = mutableListOf(location)
        var parent = findParentLocation(location)
        while (parent != null && parent !in chain) {
            chain.add(parent)
            parent = findParentLocation(parent)
        }
        return chain
    }

    /** The resort: the top of the chain. */
    @JvmStatic
    fun findRootLocation(location: Location): Location = chain(location).last()

    @JvmStatic
    fun findResort(location: Location): Location = findRootLocation(location)

    @JvmStatic
    fun getResortLocation(location: Location): Location = findRootLocation(location)

    /** Analytics name the resort "park". */
    @JvmStatic
    fun getPark(location: Location): Location = findRootLocation(location)

    @JvmStatic
    fun findHubLocation(location: Location): Location = findRootLocation(location)

    /** The park or lodging: the step of the chain just below the resort (null for a resort). */
    @JvmStatic
    fun findPark(location: Location): Location? = chain(location).let { it.getOrNull(it.size - 2) }

    /** The park or lodging whose boundaries hold the point. */
    @JvmStatic
    @Synchronized
    fun findPark(latitude: Double, longitude: Double): Location? =
        locations.values.firstOrNull { findPark(it) === it && it.isInBoundaries(latitude, longitude) }

    @JvmStatic
    fun getParkLocation(location: Location): Location? = findPark(location)

    /** The land or section: the step of the chain just below the park or lodging (null above it). */
    @JvmStatic
    fun findLand(location: Location): Location? = chain(location).let { it.getOrNull(it.size - 3) }

    /** Analytics name the park "land". */
    @JvmStatic
    fun getLand(location: Location): Location? = findPark(location)

    /** The trophy case has a tab for each park. */
    @JvmStatic
    fun findTabLocation(location: Location): Location? = findPark(location)
}
