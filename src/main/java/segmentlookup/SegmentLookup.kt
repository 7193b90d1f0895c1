package segmentlookup

import segmentflags.SegmentFlags

/**
 * DaggerAppComponent's SegmentLookup, built from what its binding hands it.
 */
class SegmentLookup(segmentFlags: SegmentFlags)
