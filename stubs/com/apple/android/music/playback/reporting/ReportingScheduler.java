// Stand-in for the Apple MusicKit SDK's reporting scheduler: queues play events and batches them; there is no Apple server here, so a flush hands them to nobody.
package com.apple.android.music.playback.reporting;

import com.apple.android.music.playback.environment.PlaybackEnvironment;

import java.util.ArrayList;
import java.util.List;

public class ReportingScheduler {
    private static final int BATCH_SIZE = 10;
    private static final long FLUSH_DELAY_MS = 60_000L;

    private final PlaybackEnvironment environment;
    private final List<PlayActivityEvent> queue = new ArrayList<>();

    public ReportingScheduler(PlaybackEnvironment environment) {
        this.environment = environment;
    }

    public synchronized void enqueue(PlayActivityEvent event) {
        queue.add(event);
    }

    /** A play end, or a full batch, is reported at once; other events wait for the flush delay. */
    public synchronized boolean shouldReportImmediately(PlayActivityEvent event) {
        return event.getEventType() == PlayActivityEvent.TYPE_PLAY_END || queue.size() >= BATCH_SIZE;
    }

    public long getFlushDelay() {
        return FLUSH_DELAY_MS;
    }

    public synchronized List<PlayActivityEvent> flush() {
        List<PlayActivityEvent> sent = new ArrayList<>(queue);
        queue.clear();
        return sent;
    }

    public synchronized void clear() {
        queue.clear();
    }
}
