/*
 * Region identified by id, with a source id that may be null.
 */
package com.evtetec.wdpro.locationservices.location_regions.commons.models

data class Region(val id: String, val sourceId: String?)
