/*
 * Declares one check of whether a given date lies beyond a time limit.
 */
package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import java.util.Date

interface DateTimeHelper {
  fun isOverTimeLimit(date: Date): Boolean
}
