/*
 * Gives callers the regions component, whose inject method fills in the upload location job
 * scheduler.
 */
package com.evtetec.wdpro.locationservices.location_regions.di

/**
 * Provides the [DisneyLocationRegionsComponent].
 */
interface DisneyLocationRegionsComponentProvider {
    val disneyLocationRegionsComponent: DisneyLocationRegionsComponent
}
