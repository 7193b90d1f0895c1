package com.evtetec.wdpro.commons.livedata

import androidx.lifecycle.MediatorLiveData

/**
 * A [MediatorLiveData] whose current value can be dispatched again with [trigger]. A null value is
 * dispatched again only if [nullable] is set.
 */
class TriggerableLiveData<T>(val nullable: Boolean = false): MediatorLiveData<T>() {
  /**
   * Reassigning the same value dispatches it again. A null is skipped unless nullable is set.
   */
  fun trigger() = if (value != null || nullable) { value = value } else Unit
}
