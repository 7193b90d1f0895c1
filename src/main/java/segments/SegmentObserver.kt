package segments

import segmentlookup.SegmentLookup

/**
 * DaggerAppComponent's SegmentObserver: made bare, then handed its segment lookup.
 */
class SegmentObserver {

    lateinit var segmentLookup: SegmentLookup
}
