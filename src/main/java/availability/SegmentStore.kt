package availability

/**
 * DaggerAppComponent's SegmentStore.
 */
class SegmentStore
