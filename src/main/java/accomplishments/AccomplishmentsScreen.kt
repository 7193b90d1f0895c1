/*
 * A Fragment that holds only injected members: the activities use case, localization and resource
 * access, advertiser and ride status observers and readers, segment observing and reading, and BLE
 * source help. Every field is lateinit, so each stays unset until the component injects this
 * screen, and reading one before then throws UninitializedPropertyAccessException.
 */
package accomplishments

import androidx.fragment.app.Fragment
import app.activities.usecase.ActivitiesUseCase
import blesource.BleSourceHelper
import javax.inject.Inject
import localizationreader.LocalizationReader
import resources.ResourceProvider
import segments.SegmentObserver
import segments.SegmentReader
import statushelpers.AdvertiserStatus
import statushelpers.EmptyStatus
import statushelpers.RideProxyStatus
import statushelpers.StatusObserver
import statushelpers.StatusReader

/**
 * A screen DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class AccomplishmentsScreen : Fragment() {

    @Inject
    lateinit var activitiesUseCase: ActivitiesUseCase

    @Inject
    lateinit var localizationReader: LocalizationReader

    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * The advertiser status observer and reader here and the ride ones below are declared with the
     * same two types, StatusObserver and StatusReader.
     */
    @Inject
    lateinit var advertiserStatusObserver: StatusObserver

    @Inject
    lateinit var advertiserStatusReader: StatusReader

    @Inject
    lateinit var segmentObserver: SegmentObserver

    @Inject
    lateinit var segmentReader: SegmentReader

    @Inject
    lateinit var advertiserStatus: AdvertiserStatus

    @Inject
    lateinit var bleSourceHelper: BleSourceHelper

    @Inject
    lateinit var rideStatusObserver: StatusObserver

    @Inject
    lateinit var rideStatusReader: StatusReader

    @Inject
    lateinit var emptyStatus: EmptyStatus

    @Inject
    lateinit var rideProxyStatus: RideProxyStatus
}
