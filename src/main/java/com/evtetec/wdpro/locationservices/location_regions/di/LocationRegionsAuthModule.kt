/*
 * Declares a nullable interceptor under a named key. LocationRegionsApiClientModule asks for the
 * same name and falls back when it is absent.
 */
package com.evtetec.wdpro.locationservices.location_regions.di

import com.evtetec.wdpro.httpclient.Interceptor
import javax.inject.Named

abstract class LocationRegionsAuthModule {
    @Named(LOCATION_REGIONS_AUTH_INTERCEPTOR)
    abstract fun optionalDefaultAuthInterceptor(): Interceptor?

    companion object {
        const val LOCATION_REGIONS_AUTH_INTERCEPTOR = "LocationRegionsAuthInterceptor"
    }
}
