/*
 * Ring holding a list of InteriorRing values, each a coordinate list.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons.models

data class ExteriorRing(val interiorRings: List<InteriorRing>)
