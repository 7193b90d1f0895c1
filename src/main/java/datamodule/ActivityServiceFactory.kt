package datamodule

import activityservice.ActivityService
import android.content.Context
import javax.inject.Provider

/**
 * Builds DaggerAppComponent's ActivityService from the providers it is handed.
 */
class ActivityServiceFactory(
    private val module: DataModule,
    private val context: Provider<Context>
) : Provider<ActivityService> {
    override fun get() = ActivityService(context.get())
}
