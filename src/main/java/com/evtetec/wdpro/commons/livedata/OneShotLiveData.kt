package com.evtetec.wdpro.commons.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A [LiveData] that repeats only one value from a [source]. Be careful when using, as nothing can
 * be emitted in the [onActive] callback.
 */
internal class OneShotLiveData<T>(private val source: LiveData<T>): LiveData<T>() {
  private val observer = object : Observer<T> {
    override fun onChanged(value: T) {
      this@OneShotLiveData.value = value
      // Later source values are dropped. If this becomes inactive and then active again, source is
      // observed again and can deliver one more value.
      source.removeObserver(this)
    }
  }
  override fun onActive() = source.observeForever(observer)
  override fun onInactive() = source.removeObserver(observer)
}
