package com.evtetec.wdpro.locationservices.location_regions.services.models

/**
 * A beacon listed for a region in the service response; no field of it is read.
 */
class RegionBeacon
