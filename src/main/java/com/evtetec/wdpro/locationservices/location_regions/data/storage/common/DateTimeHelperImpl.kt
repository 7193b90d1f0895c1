package com.evtetec.wdpro.locationservices.location_regions.data.storage.common

import com.evtetec.wdpro.locationservices.location_regions.commons.DeviceTime
import java.util.Date
import javax.inject.Inject

/**
 * Default DateTimeHelper implementation
 * Use the device time from DeviceTime while performing operations. Thus, this class does NOT
 * abstract out the usage method of DeviceTime, but rather the invocation of it.
 */
internal class DateTimeHelperImpl @Inject constructor(
  private val deviceTime: DeviceTime,
  private val millisTimeLimit: Long
) : DateTimeHelper {
  /**
   * True only when date lies more than millisTimeLimit past device time; e.g. now 1000, limit 500,
   * date 1600 gives true, 1500 false.
   */
  override fun isOverTimeLimit(date: Date) : Boolean =
      deviceTime.time.time + millisTimeLimit < date.time
}
