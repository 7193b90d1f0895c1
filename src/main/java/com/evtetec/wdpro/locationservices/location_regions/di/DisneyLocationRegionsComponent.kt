package com.evtetec.wdpro.locationservices.location_regions.di

import com.evtetec.wdpro.locationservices.location_regions.upload.DisneyUploadLocationJobScheduler

/**
 * Location Regions Component used for dependency injection.
 */
interface DisneyLocationRegionsComponent {

    /**
     * Supplies the scheduler's injected members from this component's bindings.
     */
    fun inject(component: DisneyUploadLocationJobScheduler)
}
