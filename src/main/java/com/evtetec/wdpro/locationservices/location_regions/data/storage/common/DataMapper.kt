package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

/**
 * Converts in both directions between a model T and its stored form D.
 */
interface DataMapper<T, D> {

    fun mapFrom(data: D): T

    fun mapToData(obj: T): D
}
