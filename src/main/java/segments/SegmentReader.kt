package segments

import segmentlookup.SegmentLookup

/**
 * DaggerAppComponent's SegmentReader: made bare, then handed its segment lookup.
 */
class SegmentReader {

    lateinit var segmentLookup: SegmentLookup
}
