/*
 * Process-wide entry point for location tracking. It owns one UMLocationTracker built with the
 * shared settings and an error injector, and starts or stops it on request. The tracking flag
 * keeps repeated start or stop calls from reaching the tracker twice. It can also schedule a
 * periodic job that reports the last known location through locationCallback.
 */
package com.evtetec.messaging.mobile.android.lib.location;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.config.ContextProvider;
import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;
import com.evtetec.messaging.mobile.android.lib.hook.UmContextHolder;
import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.util.LocationErrorInjector;

/**
 * Singleton that starts and stops location tracking.
 */
public class UMLocationManager {

    public static UMLocationManager instance;

    public UMLocationTracker tracker;
    public LocationErrorInjector errorInjector;

    /**
     * Receiver for locations delivered by UMLocationUpdateJobService; while it is null, the job
     * delivers nothing.
     */
    public Callback<Location> locationCallback;

    public boolean tracking;

    public static synchronized UMLocationManager getInstance() {
        if (instance == null) {
            instance = new UMLocationManager();
        }
        return instance;
    }

    public UMLocationManager() {
        errorInjector = new LocationErrorInjector();
        tracker = new UMLocationTracker(
                new ContextProvider(),
                BeansContainer.getInstance().getSettingsProvider(), errorInjector
        );
        tracking = false;
    }

    /**
     * The interval setting is multiplied by 1000, so it is read as seconds: 900 becomes 900000 ms.
     * Scheduling again with the same fixed job id replaces the earlier job. Throws
     * MissingApplicationContextError when no application context has been stored.
     */
    public void scheduleLocationJob() {
        int jobInterval = BeansContainer.getInstance().getSettingsProvider().getLocationUpdateInterval();

        int jobId = 77;
        Context context = UmContextHolder.getApplicationContext();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo jobInfo = new JobInfo.Builder(jobId, new ComponentName(context, UMLocationUpdateJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPeriodic(jobInterval * 1000)
                .build();
        jobScheduler.schedule(jobInfo);
    }

    /**
     * @return the most recently tracked location, or null if none is known yet
     */
    public Location getLastLocation() {
        return tracker.getLastLocation();
    }

    /**
     * Start and stop both do nothing while location is disabled. Otherwise the tracking flag makes
     * each call act only on an actual change of state.
     */
    public void startTracking() {
        SettingsProvider settings = BeansContainer.getInstance().getSettingsProvider();
        if (settings.isLocationEnabled()) {
            if (!tracking) {
                tracker.start();
                tracking = true;
            }
        }
    }

    public void stopTracking() {
        SettingsProvider settings = BeansContainer.getInstance().getSettingsProvider();
        if (settings.isLocationEnabled()) {
            if (tracking) {
                tracker.stop();
                tracking = false;
            }
        }
    }

}
