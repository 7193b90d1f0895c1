/*
 * Android Service that takes play-activity events from started intents and processes them on its
 * own background HandlerThread. onStartCommand posts each event as a message. handleMessage
 * enqueues it in a ReportingScheduler, then posts a flush either at once or after the scheduler's
 * delay. onDestroy posts a clear before quitting the thread. The scheduler is used only from
 * handleMessage, so after onCreate builds the thread, handler, environment and scheduler, all its
 * work runs on that one thread.
 */
package com.apple.android.music.playback.reporting;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;

import com.apple.android.music.playback.environment.AndroidPlaybackEnvironment;
import com.apple.android.music.playback.environment.PlaybackEnvironment;

public final class ReportingService extends Service implements Handler.Callback {
    /**
     * Message codes read by handleMessage. An unknown code returns false, so the Handler falls
     * through to its own handleMessage.
     */
    private static final int MSG_PLAY_EVENT = 1;
    private static final int MSG_FLUSH = 2;
    private static final int MSG_CLEAR = 3;
    public HandlerThread handlerThread;
    public Handler handler;
    public ReportingScheduler scheduler;
    public PlaybackEnvironment playerEnvironment;

    public ReportingService() {

    }

    @Override
    public boolean handleMessage(Message msg) {

        boolean messageHandled = false;

        switch (msg.what) {
            case MSG_PLAY_EVENT:
                scheduleReport((PlayActivityEvent) msg.obj);
                messageHandled = true;
                break;
            case MSG_FLUSH:
                flushReports();
                messageHandled = true;
                break;
            case MSG_CLEAR:
                clearReports();
                messageHandled = true;
                break;
        }

        return messageHandled;
    }

    private void scheduleReport(PlayActivityEvent event) {
        // add to scheduler
        scheduler.enqueue(event);

        // handler is null after onDestroy. In that case the event is still enqueued, but no flush
        // is posted.
        if (this.handler != null) {
            // check if event should be reported now
            boolean isReportNow = scheduler.shouldReportImmediately(event);

            // flush the queue
            if (isReportNow) {
                handler.sendEmptyMessage(MSG_FLUSH);
            } else {
                // Every event posts its own delayed flush, so three events within one delay lead
                // to three flushes.
                handler.sendEmptyMessageDelayed(MSG_FLUSH, scheduler.getFlushDelay());
            }
        }
    }

    private void flushReports() {
        scheduler.flush();
    }

    private void clearReports() {
        // clear scheduled reports
        scheduler.clear();
    }

    @Override
    public void onCreate() {
        // The handler's callback is this service, so every message posted to it lands in
        // handleMessage on this background thread.
        handlerThread = new HandlerThread("ReportingService:Handler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);

        Context context = getApplicationContext();
        playerEnvironment = new AndroidPlaybackEnvironment(context);
        scheduler = new ReportingScheduler(playerEnvironment);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only intents with this action and a non-null playActivityEvent extra are posted. Any
        // other intent is ignored but still returns START_NOT_STICKY.
        if (intent != null && "com.apple.android.music.playback.reporting.PLAY_ACTIVITY".equals(intent.getAction())) {
            PlayActivityEvent event = intent.getParcelableExtra("playActivityEvent");

            if (event != null) {
                handler.obtainMessage(MSG_PLAY_EVENT, event).sendToTarget();
            }
        }

        // Not sticky: if the process is killed, the system does not recreate the service with a
        // null intent.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The clear is queued before quitSafely, which still runs messages already due, including
        // this one. Delayed flushes not yet due are dropped.
        handler.obtainMessage(MSG_CLEAR).sendToTarget();
        handlerThread.quitSafely();
        handler = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
