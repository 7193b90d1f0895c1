/*
 * Keeps track of nearby beacons that the AltBeacon library ranges while start is in effect. Each
 * ranging batch arrives in didRangeBeaconsInRegion under the tracker's lock. It first replaces an
 * expired closest beacon. It then stores beacons of one manufacturer code in a map by identifier
 * and decodes the other code's packets into a packlet list. Finally it reports a changed closest
 * beacon and purges expired beacons and packlets. BeaconCallback decides which beacons count and
 * hears about changes and expiries, and an optional PackletListener hears packlet updates and
 * removals.
 */
package app.beacon

import android.content.Context
import com.evtetec.play.ui.beacon.model.DBeacon
import com.evtetec.play.ui.beacon.model.DBeaconPacklet
import com.evtetec.play.ui.beacon.model.IBeacon
import app.ui.UiConfig
import com.evtetec.wdpro.analytics.AnalyticsHelper
import app.callback.BeaconCallback
import app.location.IntentHandler
import java.util.Objects
import javax.inject.Inject
import javax.inject.Singleton
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.RangeNotifier
@Singleton
class BeaconTracker @Inject constructor(
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
    locationManager: IntentHandler,
    private val beaconCallback: BeaconCallback,
    private val uiConfig: UiConfig
) : MonitorNotifier, RangeNotifier {

    private var beaconManager: BeaconManager = BeaconManager.getInstanceForApplication(context)
    private val beaconsByIdentifier = HashMap<String, IBeacon>()
    private var closestBeacon: IBeacon? = null
    /**
     * Null identifiers act as wildcards, so ranging this region reports every beacon; the hash
     * code only gives the region a unique ID.
     */
    private val region = Region(hashCode().toString(), null, null, null)
    private val packlets = ArrayList<DBeaconPacklet>()
    private var packletListener: PackletListener? = null

    /**
     * Acts only when the current closest beacon has expired: it takes the smallest distance in the
     * map, keeping the first one found on ties, or null when the map is empty.
     */
    private fun refreshClosestBeacon() {
        val closestBeacon = this.closestBeacon ?: return

        if (closestBeacon.expired) {
            val shortestDistanceBeacon = if (beaconsByIdentifier.isNotEmpty()) {
                var shortest: IBeacon? = null
                for (beacon in beaconsByIdentifier.values) {
                    if (shortest == null || shortest.distance > beacon.distance) {
                        shortest = beacon
                    }
                }
                shortest
            } else
                null

            val prevClosestBeacon = this.closestBeacon
            this.closestBeacon = shortestDistanceBeacon
            if (prevClosestBeacon?.identifier != shortestDistanceBeacon?.identifier
                || prevClosestBeacon?.proximity != shortestDistanceBeacon?.proximity) {
                Objects.requireNonNull(uiConfig)
            }
        }
    }

    private fun addBeacon(beacon: IBeacon) {
        // A beacon the callback rejects is neither stored nor able to become the closest one.
        if (!beaconCallback.shouldAcceptBeacon(beacon.identifier, beacon.distance.toFloat(), beacon.timestamp)) {
            return
        }

        beaconsByIdentifier[beacon.identifier] = beacon

        // Example: with closest A at 3.0, a new B at 1.5 becomes closest; a new reading for A
        // itself updates the map but leaves closestBeacon on the older A object.
        if (closestBeacon == null) {
            closestBeacon = beacon
            Objects.requireNonNull(uiConfig)
        } else if (closestBeacon!!.identifier != beacon.identifier) {
            // Updates current closest beacon according to distance.
            if (closestBeacon!!.distance > beacon.distance) {
                closestBeacon = beacon
                Objects.requireNonNull(uiConfig)
            }
        }
    }

    override fun didEnterRegion(region: Region) {}

    override fun didExitRegion(region: Region) {}

    @Synchronized
    override fun didRangeBeaconsInRegion(altBeacons: Collection<Beacon>, region: Region) {
        // Snapshot taken before any change, so one batch reports at most one closest-beacon
        // change, carrying the final identifier or null.
        val prevClosestBeacon = closestBeacon
        refreshClosestBeacon()

        for (beacon in altBeacons) {
            when (beacon.manufacturer) {
                0x4C -> {
                    addBeacon(IBeacon(beacon))
                }
                0x183 -> {
                    val packletBeacon = DBeacon(beacon)

                    for (packlet in packletBeacon.packlets) {
                        // indexOf goes by equals, so a packlet equal to a stored one replaces it
                        // in place and the list keeps one entry per equal packlet; the listener
                        // hears both updates and additions.
                        val packletIndex = this.packlets.indexOf(packlet)
                        if (packletIndex >= 0) {
                            this.packlets[packletIndex] = packlet
                        } else {
                            this.packlets.add(packlet)
                        }

                        packletListener?.onPackletUpdated(packlet)
                    }
                }
            }
        }

        if (prevClosestBeacon != closestBeacon) beaconCallback.onClosestBeaconChanged(closestBeacon?.identifier)

        if (beaconsByIdentifier.isNotEmpty()) {
            // Expired entries are removed through the iterator so the map can shrink while it is
            // walked without a ConcurrentModificationException.
            val iterator = beaconsByIdentifier.entries.iterator()
            while (iterator.hasNext()) {
                val beacon = iterator.next().value
                if (beacon.expired) {
                    iterator.remove()
                    beaconCallback.onBeaconExpired(beacon.identifier)
                }
            }
        }

        if (packlets.isNotEmpty()) {
            val iterator = packlets.listIterator()
            while (iterator.hasNext()) {
                val packlet = iterator.next()
                if (packlet.expired) {
                    iterator.remove()
                    packletListener?.onPackletRemoved(packlet)
                }
            }
        }

    }

    /** Ranges every beacon, for this tracker, until [stop]. */
    @Synchronized
    fun start() {
        beaconManager.addRangeNotifier(this)
        beaconManager.startRangingBeacons(region)
    }

    @Synchronized
    fun stop() {
        beaconManager.stopRangingBeacons(region)
        beaconManager.removeRangeNotifier(this)
    }

    fun getPacklets(): List<DBeaconPacklet> {
        return packlets
    }

    fun setPackletListener(listener: PackletListener?) {
        packletListener = listener
    }

    @Synchronized
    fun isRunning(): Boolean {
        Objects.requireNonNull(uiConfig)
        return false
    }

    override fun didDetermineStateForRegion(state: Int, region: Region) {}

    interface PackletListener {
        fun onPackletUpdated(packlet: DBeaconPacklet)
        fun onPackletRemoved(packlet: DBeaconPacklet)
    }
}
