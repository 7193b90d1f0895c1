/*
 * Loads the activities screen for a chosen date and exposes its state, location services status
 * and a tracking state through LiveData for a view to observe. getActivitiesData runs the use case
 * on the IO dispatcher and maps the result using the location and Bluetooth checks and a cached
 * localization map. It then hands the first facility's location to setUpLocationTracking. That
 * step collects an in-park flow and turns each reading into a BluetoothState, sending an analytics
 * event through trackAccomplishment whenever the state changes. Each new load or tracking setup
 * cancels the job it replaces, so only the latest request drives the screen.
 */
package activities.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import app.activities.mapper.ActivitiesDataMapper
import app.activities.usecase.ActivitiesUseCase
import app.activities.usecase.ActivitiesUseCaseParams
import app.download.AnalyticsUtils
import app.lifecycle.LifecycleHolder
import app.localization.LocalizationKeys
import app.localization.LocalizationUseCase
import app.location.CheckIsUserInParkUseCase
import app.location.GetLocationUseCase
import app.location.LocationCheckUseCase
import app.util2.LocationLookup
import app.util2.isToday
import app.location.LocationPermissionUseCase
import app.location.PermissionCheckUseCase
import app.permission.PermissionManager
import app.result.UseCaseResult
import activities.model.ActivitiesDataResult
import activities.model.ActivitiesScreenModel
import injection.DependencyHolder
import injection.SecondDependencyHolder
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Every injected field is lateinit, so reading one before injection throws; injection must happen
 * before any public method runs.
 */
class ActivitiesViewModel : LifecycleHolder() {

    @Inject
    lateinit var activitiesUseCase: ActivitiesUseCase

    @Inject
    lateinit var localizationUseCase: LocalizationUseCase

    @Inject
    lateinit var activitiesDataMapper: ActivitiesDataMapper

    @Inject
    lateinit var checkLocationServicesUseCase: LocationCheckUseCase

    /**
     * Bluetooth permission check; tracking counts as possible only when it passes.
     */
    @Inject
    lateinit var checkBluetoothPermissionUseCase: PermissionCheckUseCase

    /**
     * Its dependency sends the accomplishment events built in trackAccomplishment.
     */
    @Inject
    lateinit var trackStateUseCase: SecondDependencyHolder

    @Inject
    lateinit var trackAnalyticsUseCase: DependencyHolder

    @Inject
    lateinit var locationPermissionUseCase: LocationPermissionUseCase

    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * Together with the two PermissionManager checks, this hardware check makes up every location
     * services test in this class.
     */
    @Inject
    lateinit var checkHardwareLocationUseCase: LocationCheckUseCase

    @Inject
    lateinit var checkLocationPermissionUseCase: PermissionCheckUseCase

    @Inject
    lateinit var getLocationUseCase: GetLocationUseCase

    @Inject
    lateinit var checkIsUserInParkUseCase: CheckIsUserInParkUseCase

    private val disposables = CompositeDisposable()
    /**
     * Each job handle is kept so that a new request can cancel the one still running before it
     * starts its own.
     */
    private var locationJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Filled on the first successful load and reused after that; if the localization result value
     * is null, it stays null and is fetched again on the next load.
     */
    private var localizationMap: Map<String, String>? = null

    private val _locationReady = MutableLiveData<Boolean>()
    val locationReadyLiveData: LiveData<Boolean>
        get() = _locationReady

    private val _servicesEnabled = MutableLiveData<Boolean>()
    val servicesEnabledLiveData: LiveData<Boolean>
        get() = _servicesEnabled

    /**
     * Written with postValue from both the services refresh and the tracking coroutine.
     */
    private val _bluetoothState = MutableLiveData<BluetoothState>()
    val bluetoothStateLiveData: LiveData<BluetoothState>
        get() = _bluetoothState

    private val _activitiesData = MutableLiveData<ActivitiesState>()
    val activitiesLiveData: LiveData<ActivitiesState>
        get() = _activitiesData

    private val _dialogEvent = MutableLiveData<DialogEvent>()
    val dialogEventLiveData: LiveData<DialogEvent>
        get() = _dialogEvent

    /**
     * Only the Rx disposables are cleared here; the load and tracking jobs belong to
     * viewModelScope.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Services count as enabled only if all three checks pass, so a single denied permission
     * reports false and leads to PermissionsNeeded.
     */
    fun refreshServicesStatus() {
        val servicesEnabled = permissionManager.isLocationServicesEnabled() &&
                permissionManager.isLocationPermissionGranted() &&
                checkHardwareLocationUseCase.execute()
        _servicesEnabled.value = servicesEnabled
        updateBluetoothState(servicesEnabled)
    }



    /**
     * Loading is set synchronously before the previous load is cancelled, so observers see the new
     * request at once.
     */
    fun getActivitiesData(date: Date, servicesEnabled: Boolean) {
        _activitiesData.value = ActivitiesState.Loading(servicesEnabled)
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val activitiesUseCaseResult = activitiesUseCase(ActivitiesUseCaseParams(date))
            if (activitiesUseCaseResult is UseCaseResult.Success) {
                val activitiesData: ActivitiesScreenModel = activitiesUseCaseResult.data
                // let's get our localization strings
                if (localizationMap == null) {
                    val localization = localizationUseCase.getLocalization(*LocalizationKeys.keys)
                    localizationMap = localization.resultValue
                }

                // Recomputed on the background thread when mapping, so the mapped result reflects
                // the current permissions; the servicesEnabled argument only feeds the Loading
                // state.
                val servicesEnabled = permissionManager.isLocationServicesEnabled() &&
                        permissionManager.isLocationPermissionGranted() &&
                        checkHardwareLocationUseCase.execute()
                val permissionsEnabled = checkBluetoothPermissionUseCase.execute()
                val activitiesDataResult = activitiesDataMapper.map(activitiesData, servicesEnabled, permissionsEnabled)
                activitiesDataResult.localization.setLocalization(localizationMap)
                // A load cancelled by a newer request stops here, so its stale result never
                // replaces the newer Loading state.
                if (!isActive) return@launch
                _activitiesData.postValue(ActivitiesState.Loaded(activitiesDataResult))
                // Only the first facility drives tracking; with no facilities, or a null
                // locationId, tracking is not set up.
                val locationId = activitiesData.facilities.firstOrNull()?.locationId
                locationId?.let {
                    setUpLocationTracking(it, activitiesDataResult)
                }
            }

            // A result that is neither Success nor Failure posts nothing and leaves Loading in
            // place.
            if (activitiesUseCaseResult is UseCaseResult.Failure && isActive) {
                _activitiesData.postValue(ActivitiesState.Error)
            }
        }
    }



    fun onDateSelected(newDate: Date, servicesAvailable: Boolean) {
        // Only a Loaded state carries a date, so Loading or Error gives null.
        val currentDate = (_activitiesData.value as? ActivitiesState.Loaded)?.data?.dateSelector?.selectedDate

        // Example: with Loaded for date D and newDate equal to D, both the dialog event and the
        // reload are skipped; any other date, or no loaded date, triggers both.
        if (currentDate == null || currentDate != newDate) {
            _dialogEvent.value = DialogEvent.DateChanged
            getActivitiesData(newDate, servicesAvailable)
        }
    }

    fun onDialogDismissed() {
        _dialogEvent.value = DialogEvent.DialogDismissed
    }

    /**
     * Location services must pass before the Bluetooth permission is checked at all; both are
     * required.
     */
    private fun canTrackLocation(): Boolean {
        val servicesEnabled = permissionManager.isLocationServicesEnabled() &&
                permissionManager.isLocationPermissionGranted() &&
                checkHardwareLocationUseCase.execute()

        if (!servicesEnabled) {
            return false
        }

        val bluetoothPermissionsEnabled = checkBluetoothPermissionUseCase.execute()
        if (!bluetoothPermissionsEnabled) {
            return false
        }

        return true
    }

    /**
     * canTrackLocation repeats the services check, so Enabled needs both the passed flag and a
     * fresh check to hold.
     */
    private fun updateBluetoothState(servicesEnabled: Boolean) {
        if (servicesEnabled && canTrackLocation()) {
            _bluetoothState.postValue(BluetoothState.Enabled)
        } else {
            _bluetoothState.postValue(BluetoothState.PermissionsNeeded)
        }
    }



    /**
     * Nothing happens if the location id cannot be resolved.
     */
    private fun setUpLocationTracking(locationId: String, data: ActivitiesDataResult) {
        val isToday = isToday(data.dateSelector.selectedDate)

        // getLocationUseCase resolves the location by its id through LocationLookup
        val location = getLocationUseCase.let { LocationLookup.findLocation(locationId) }
        if (location != null) {
            val resortId = LocationLookup.getResortLocation(location)?.id
            val parkId = LocationLookup.getParkLocation(location)?.id

            // Either code may come back null or blank; then trackAccomplishment sends nothing, but
            // state updates still happen.
            val parkCode = AnalyticsUtils.getResortCode(resortId)
            val landAbbrv = AnalyticsUtils.getParkAbbreviation(parkId)

            locationJob?.cancel()
            locationJob = viewModelScope.launch {

                // A date other than today ends tracking at once with TrackingComplete, and the
                // flow is never collected.
                if (!isToday) {
                    _bluetoothState.postValue(BluetoothState.TrackingComplete)
                    trackAccomplishment(parkCode, landAbbrv, "Tracking Complete")
                    return@launch
                }

                // This early PermissionsNeeded does not return, so collection still starts and
                // later readings re-check permissions.
                if (!canTrackLocation()) {
                    _bluetoothState.postValue(BluetoothState.PermissionsNeeded)
                    trackAccomplishment(parkCode, landAbbrv, "Permissions Needed")
                }

                // Branches are tried in order, so missing permissions outrank being in the park;
                // for example, permissions granted, not in the park and data.wasTracking() true
                // gives TrackingPaused with the event "Tracking Paused".
                checkIsUserInParkUseCase.execute(location).collect { isUserInPark ->
                    val (newState, event) = when {
                        !canTrackLocation() -> BluetoothState.PermissionsNeeded to "Permissions Needed"
                        isUserInPark -> BluetoothState.Tracking to "Tracking"
                        !data.wasTracking() -> BluetoothState.NoTracking to "No Tracking"
                        data.wasTracking() -> BluetoothState.TrackingPaused to "Tracking Paused"
                        else -> null to null
                    }

                    // A state equal to the current value is dropped, so repeated readings send no
                    // repeated analytics events.
                    if (newState != null && _bluetoothState.value != newState) {
                        _bluetoothState.postValue(newState)
                        event?.let { trackAccomplishment(parkCode, landAbbrv, it) }
                    }
                }
            }
        }
    }


    /**
     * Example: parkCode "ABC", landAbbrv "XY" and viewType "Tracking" send the path
     * "tools/accomplishments/ABC" with those three values under park.name, land.name and
     * view.type.
     */
    private fun trackAccomplishment(parkCode: String?, landAbbrv: String?, viewType: String) {
        if (parkCode.isNullOrBlank() || landAbbrv.isNullOrBlank()) return

        viewModelScope.launch {
            val path = String.format("tools/accomplishments/%s", parkCode)
            val data = mapOf(
                "park.name" to parkCode,
                "land.name" to landAbbrv,
                "view.type" to viewType
            )
            trackStateUseCase.dependency.trackEvent(path, data, null)
        }
    }


}
