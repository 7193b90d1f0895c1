/*
 * Circle given by its center coordinates and a radius, with no validation.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons.models

data class Circle(val centerPoint: Coordinates, val radius: Double)
