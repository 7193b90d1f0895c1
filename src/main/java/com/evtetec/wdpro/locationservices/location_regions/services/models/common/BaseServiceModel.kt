/*
 * Requires every service model to expose a nullable expiry timestamp.
 */
package com.evtetec.wdpro.locationservices.location_regions.services.models.common

import java.util.Date

interface BaseServiceModel {
    val expiryDateTime: Date?
}
