package activities.presentation

import activities.model.ActivitiesDataResult

/**
 * The activities screen's data: loading (with the services state it was asked with), loaded, or
 * failed.
 */
sealed class ActivitiesState {
    class Loading(val servicesEnabled: Boolean) : ActivitiesState()
    class Loaded(val data: ActivitiesDataResult) : ActivitiesState()
    object Error : ActivitiesState()
}

/**
 * Whether the day's activities are tracked, and why not.
 */
enum class BluetoothState { Enabled, PermissionsNeeded, Tracking, TrackingPaused, NoTracking, TrackingComplete }
