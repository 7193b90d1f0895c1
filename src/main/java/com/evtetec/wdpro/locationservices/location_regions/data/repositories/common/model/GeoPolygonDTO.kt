/*
 * A polygon given by its exterior ring plus a type string.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common.model

import com.evtetec.wdpro.locationservices.location_regions.commons.models.ExteriorRing

data class GeoPolygonDTO(
    val exteriorRing: ExteriorRing,
    val type: String
)
