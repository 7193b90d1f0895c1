/*
 * Periodic job that hands the location manager's last known location to its registered callback.
 */
package com.evtetec.messaging.mobile.android.lib.location;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.evtetec.messaging.mobile.android.lib.hook.UmContextHolder;

public class UMLocationUpdateJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        // Stores this service as the context, so the stored application context is available when
        // the process was started just for the job.
        UmContextHolder.applicationContext = this;

        if (UMLocationManager.getInstance().locationCallback != null) {
            UMLocationManager.getInstance().locationCallback.onSuccess(UMLocationManager.getInstance().getLastLocation());
        }
        // Returning false tells JobScheduler the work is done and nothing continues in the
        // background.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
