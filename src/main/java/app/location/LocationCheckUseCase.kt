/*
 * Reports whether the device declares the location feature, as answered by the package manager.
 */
package app.location

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject

/**
 * Whether the device has location hardware.
 */
class LocationCheckUseCase @Inject constructor(private val context: Context) {
    fun execute(): Boolean = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
}
