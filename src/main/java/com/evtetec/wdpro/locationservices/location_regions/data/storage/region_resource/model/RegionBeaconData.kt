package com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.model

/**
 * Stored form of a region beacon; it keeps no fields of its own.
 */
class RegionBeaconData
