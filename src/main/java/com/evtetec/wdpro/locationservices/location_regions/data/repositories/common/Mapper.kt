package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common

/**
 * Converts a model of one layer into the model of another.
 */
interface Mapper<I, O> {

    fun map(input: I): O
}
