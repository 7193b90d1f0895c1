package com.evtetec.wdpro.locationservices.location_regions.extensions

import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.GeoPolygonDTO
import com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model.RegionDTO
import com.evtetec.wdpro.locationservices.location_regions.data.storage.region_resource.LatLongRect

/**
 * Determines the boundaries of all regions by finding the union of each region's bounded rect
 */
internal fun Collection<RegionDTO>.getBoundingRect() =
    map(RegionDTO::geoPolygon)
        .map(GeoPolygonDTO::getEnclosingRect)
        .reduce(LatLongRect::union)
