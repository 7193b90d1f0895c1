package activitiesapi

/**
 * What DaggerAppComponent hands the activities service factory.
 */
class ActivitiesApiFactory private constructor() {

    companion object {

        @JvmStatic
        fun create() = ActivitiesApiFactory()
    }
}
