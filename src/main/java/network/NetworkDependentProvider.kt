package network

import app.tracking.AnalyticsTracker
import contentloader.ContentLoader
import javax.inject.Provider
import networkclient.NetworkClient
import segmentflags.SegmentFlags
import segmentlookup.SegmentLookup

/**
 * Builds what DaggerAppComponent's network module derives: kind 0 the segment flags from the
 * tracker, 1 the segment lookup from the flags, 2 the content loader from the network client.
 */
@Suppress("UNCHECKED_CAST")
class NetworkDependentProvider<T>(
    private val module: NetworkModule,
    private val source: Provider<*>,
    private val kind: Int
) : Provider<T> {

    override fun get(): T = when (kind) {
        0 -> SegmentFlags(source.get() as AnalyticsTracker)
        1 -> SegmentLookup(source.get() as SegmentFlags)
        else -> ContentLoader(source.get() as NetworkClient)
    } as T
}
