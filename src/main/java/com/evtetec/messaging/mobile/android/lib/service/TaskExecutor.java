/*
 * Queues Runnables on one worker thread, so they run one at a time in the order enqueue received
 * them.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import com.evtetec.messaging.mobile.android.lib.util.UmLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public ExecutorService executor;

    public TaskExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public synchronized void enqueue(Runnable runnable) {
        UmLog.debug("Task Queued");
        // Returns at once. The Future from submit is discarded, so callers learn outcomes only
        // through the task itself.
        executor.submit(runnable);
    }
}
