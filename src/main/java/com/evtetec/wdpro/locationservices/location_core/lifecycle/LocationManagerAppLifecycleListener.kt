/*
 * Declares a single hook for attaching a listener to an Application.
 */
package com.evtetec.wdpro.locationservices.location_core.lifecycle

import android.app.Application

interface LocationManagerAppLifecycleListener {
    fun register(application: Application)
}
