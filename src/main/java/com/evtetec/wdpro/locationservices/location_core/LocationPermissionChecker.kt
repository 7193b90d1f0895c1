/*
 * A stateless permission check that works without a manager instance. It returns true only when
 * every listed permission is granted, so by default both fine and coarse location are needed.
 */
package com.evtetec.wdpro.locationservices.location_core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

object LocationPermissionChecker {
    fun hasMinimumLocationPermissions(
        appContext: Context,
        permissions: List<String> = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    ): Boolean {
        // An empty permission list is treated as satisfied.
        if (permissions.isEmpty()) {
            return true
        }

        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        return true
    }
}
