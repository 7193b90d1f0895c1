package segmentflags

import app.tracking.AnalyticsTracker

/**
 * DaggerAppComponent's SegmentFlags, built from what its binding hands it.
 */
class SegmentFlags(tracker: AnalyticsTracker)
