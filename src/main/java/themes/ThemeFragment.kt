package themes

import app.notification2.BaseFragment
import beacon.BeaconScanner
import javax.inject.Inject

/**
 * A fragment DaggerAppComponent injects; the tree holds no more of it than the members the
 * component sets.
 */
class ThemeFragment : BaseFragment() {

    @Inject
    lateinit var beaconScanner: BeaconScanner
}
