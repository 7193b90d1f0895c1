package com.evtetec.wdpro.locationservices.location_core.sync

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.PersistableBundle
import com.evtetec.wdpro.locationservices.location_core.AppScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [DisneyLocationJobScheduler] is used internally by the location_core module.
 * This is an implementation of [JobService], which schedules a job within the
 * Android [JobScheduler]. The [JobService.onStartJob] override is called when
 * the job is scheduled and executes immediately.
 *
 * The job being scheduled contains the [Location].
 * The [Location] is passed to the [DisneyLocationUpdateDelegate].
 */
internal class DisneyLocationJobScheduler :
    JobService(),
    CoroutineScope by AppScope {

    companion object {
        /**
         * The ID is fixed, so scheduling again replaces a pending or running job. Only the most
         * recent location is kept.
         */
        private const val JOB_ID = 2035678
        private const val EXTRA_LATITUDE = "latitude"
        private const val EXTRA_LONGITUDE = "longitude"
        private const val EXTRA_ACCURACY = "accuracy"
        private const val EXTRA_VERTICAL_ACCURACY = "vertical_accuracy"
        private const val EXTRA_PROVIDER = "provider"
        private const val EXTRA_TIME = "time"
        private const val EXTRA_SOURCE = "source"

        /**
         * Builds the [JobInfo] and schedules a job.
         */
        internal fun scheduleJob(
            context: Context,
            location: Location,
            locationSource: DisneyLocationSource
        ) {
            val extras = PersistableBundle().apply {
                putDouble(EXTRA_LATITUDE, location.latitude)
                putDouble(EXTRA_LONGITUDE, location.longitude)
                // PersistableBundle has no float entries, so float values travel as doubles and
                // are narrowed back when read.
                putDouble(EXTRA_ACCURACY, location.accuracy.toDouble())
                // Vertical accuracy only exists from API 26. On older devices the key is simply
                // absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
                    putDouble(EXTRA_VERTICAL_ACCURACY, location.verticalAccuracyMeters.toDouble())
                }
                putString(EXTRA_PROVIDER, location.provider)
                putLong(EXTRA_TIME, location.time)
                // The source is stored by enum name so onStartJob can rebuild it with valueOf.
                putString(EXTRA_SOURCE, locationSource.name)
            }
            val jobInfo =
                JobInfo.Builder(
                    JOB_ID,
                    ComponentName(context, DisneyLocationJobScheduler::class.java)
                ).setExtras(extras)
                    .setMinimumLatency(0) // The earliest to run, no delay.
                    .setOverrideDeadline(0) // The latest to run, no delay.
                    .build()
            val jobScheduler =
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.schedule(jobInfo)
        }
    }

    /**
     * Coroutine for the location retrieval functionality.
     */
    private var job: Job? = null

    /**
     * Called on the main/UI thread when the job begins execution.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        val extras = params.extras

        val latitude = extras.getDouble(EXTRA_LATITUDE)
        val longitude = extras.getDouble(EXTRA_LONGITUDE)
        val accuracy = extras.getDouble(EXTRA_ACCURACY).toFloat()

        // The provider may be null. Location accepts it as it is.
        val provider: String? = extras.getString(EXTRA_PROVIDER)
        val time: Long = extras.getLong(EXTRA_TIME)

        val location = Location(provider)
        location.latitude = latitude
        location.longitude = longitude
        location.accuracy = accuracy
        location.time = time
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            extras.containsKey(EXTRA_VERTICAL_ACCURACY)
        ) {
            location.verticalAccuracyMeters = extras.getDouble(EXTRA_VERTICAL_ACCURACY).toFloat()
        }

        // Returning false here tells the system no work is pending, so the job ends without a
        // delegate call.
        val requestedLocationSource = extras.getString(EXTRA_SOURCE) ?: return false
        // Throws IllegalArgumentException if the stored name matches no constant.
        val locationSource = DisneyLocationSource.valueOf(requestedLocationSource)

        // Runs in AppScope, not on the main thread that called onStartJob. jobFinished must be
        // called to release the job.
        job = launch {
            DisneyLocationUpdateDelegate.handleLocation(location, locationSource)

            // Job finished after processing delegate, no need to reschedule.
            jobFinished(params, false)
        }

        // True keeps the job alive until jobFinished is called from the coroutine.
        return true
    }

    /**
     * Called on the main/UI thread when the job stops.
     * Cancels the running location coroutine, if any.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        // A replaced or stopped job cancels the in-flight delegate call.
        job?.cancel(
            CancellationException(
                "DisneyLocationJobScheduler job canceled. " +
                    "This may be due to an influx of locations."
            )
        )
        return false // If true, job should be retried based on back/linear retry policy.
    }
}
