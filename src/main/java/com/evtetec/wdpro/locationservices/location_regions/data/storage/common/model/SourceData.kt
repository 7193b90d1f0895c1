/*
 * Fixed set of source identifiers, one enum constant per source.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model

enum class SourceData {
  LRR,
  ROVER,
  CAST_APP,
  WDW_PARK_APP,
  DLR_PARK_APP,
  PLAY_APP
}
