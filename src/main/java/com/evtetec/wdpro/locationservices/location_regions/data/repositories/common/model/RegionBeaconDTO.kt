package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

/**
 * A beacon listed for a region; the mappers carry no beacon fields across layers.
 */
class RegionBeaconDTO
