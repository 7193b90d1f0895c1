/*
 * Holds the context weakly; the manager requires it to still be reachable when it is constructed.
 */
package com.evtetec.wdpro.locationservices.location_core

import android.content.Context
import java.lang.ref.WeakReference

data class LocationManagerConfig(
    val appContext: WeakReference<Context>
)
