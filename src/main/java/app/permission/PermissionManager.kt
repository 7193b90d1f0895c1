/*
 * Answers two separate location questions from system services, and reads each one fresh on every
 * call.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import javax.inject.Inject

/**
 * The device's location settings and the app's location permission.
 */
class PermissionManager @Inject constructor(private val context: Context) {
    /**
     * This is the device-wide location setting, which can be off while the permission is granted.
     */
    fun isLocationServicesEnabled(): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    /**
     * Only fine location counts, so an app granted just coarse location gets false.
     */
    fun isLocationPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
