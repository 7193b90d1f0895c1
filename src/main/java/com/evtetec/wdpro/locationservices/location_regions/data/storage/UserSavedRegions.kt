package com.evtetec.wdpro.locationservices.location_regions.data.storage

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO

/**
 * Data class represents time + regions which user entered at that point of time.
 * time - when user entered regions.
 * regions - simple set of regions that user enters at particular time.
 */
data class UserSavedRegions(
  val regions: Set<RegionDTO>,
  val savedTime: Long = 0
)
