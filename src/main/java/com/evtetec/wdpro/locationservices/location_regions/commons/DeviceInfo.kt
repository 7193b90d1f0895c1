/*
 * Supplies device descriptors: a per-install identifier kept in shared preferences, plus platform,
 * manufacturer, model and OS level read from android.os.Build. The context is held weakly, so
 * getDeviceId returns a fixed error text instead of an id once it has been collected. getDeviceId
 * is synchronized, so two threads calling the same instance cannot both generate and store
 * different ids.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons

import android.content.Context
import android.os.Build
import com.evtetec.wdpro.locationservices.location_regions.services.models.common.Platform
import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject

class DeviceInfo @Inject constructor(private val appContext: WeakReference<Context>) {

    @Synchronized
    fun getDeviceId(): String {
        var id: String?
        try {
            id = appContext.get()?.let { context ->
                context.getSharedPreferences(PREFS_FILENAME, 0).let { prefs ->
                    var storedId: String? = prefs.getString(DEVICE_ID_KEY, null)
                    // A missing or empty stored value yields a new random UUID, written with
                    // apply() so later calls read it back.
                    if (storedId == null || storedId.isEmpty()) {
                        storedId = UUID.randomUUID().toString()
                        prefs.edit().putString(DEVICE_ID_KEY, storedId).apply()
                    }
                    return@let storedId
                }
            }
            if (id == null) {
                // This error text is returned but never stored, so a later call with a live
                // context still creates or reads the real id.
                id = "DEVICE_ID_ERROR Context is null!"
            }
        } catch (e: Exception) {
            // Any failure returns DEVICE_ID_ERROR for this call only, since nothing is persisted.
            id = DEVICE_ID_ERROR
            e.printStackTrace()
        }
        return id!!
    }

    val platform
        get() = Platform.ANDROID.label

    val manufacturer
        get() = Build.MANUFACTURER

    val model
        get() = Build.MODEL

    // Name of the VERSION_CODES constant matching the running SDK level, or the level itself
    val OS: String
        get() {
            var osVersion: String
            try {
                // If several constants share the running level, find returns the first field that
                // matches.
                Build.VERSION_CODES::class.java.fields.find { it.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT }?.name?.let {
                    return it
                }
                osVersion = Build.VERSION.SDK_INT.toString()
            } catch (e: Exception) {
                osVersion = Build.VERSION.SDK_INT.toString()
                e.printStackTrace()
            }

            return osVersion
        }

    val version
        get() = Build.VERSION.SDK_INT.toString()

    companion object {

        @JvmStatic
        private val PREFS_FILENAME = "DEVICE_INFO_PREFS"

        @JvmStatic
        private val DEVICE_ID_KEY = "UUID_KEY"

        @JvmStatic
        private val DEVICE_ID_ERROR = "DEVICE_ID_ERROR"
    }

}
