/*
 * Wraps a monitor error case in an exception whose message is the case's toString.
 */
package com.evtetec.wdpro.locationservices.location_regions.domain.use_case.get_entered_regions

internal class GetEnteredRegionsUseCaseException(
  val error: DisneyLocationRegionsMonitorError
) : Exception(error.toString())
