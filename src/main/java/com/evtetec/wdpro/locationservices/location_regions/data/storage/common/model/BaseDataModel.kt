/*
 * Contract for stored models that expose an optional expiry date-time.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common.model

import java.util.Date

interface BaseDataModel {
  val expiryDateTime: Date?
}
