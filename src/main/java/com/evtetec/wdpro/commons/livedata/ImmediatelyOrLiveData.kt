package com.evtetec.wdpro.commons.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A [LiveData] implementation that gets the value of a [source]. If it is not available, then it
 * fetches the value from an [other] [LiveData]. Be careful when using, as nothing can be emitted in
 * the [onActive] callback.
 */
internal class ImmediatelyOrLiveData<T>(
    private val source: LiveData<T>,
    private val other: LiveData<T>): LiveData<T>() {
  private val observer = Observer<T> {
    value = it
  }
  private val emptyObserver = Observer<T> {  }

  /**
   * The branch is chosen once per activation. If source gets a value later, values keep coming
   * from other until this becomes inactive and then active again.
   */
  override fun onActive() {
    if (source.value != null) {
      source.observeForever(observer)
    } else {
      other.observeForever(observer)
      // Add an observer to the source to load the chain of observers
      // But we don't want to emit anything on it, that should be left to the other.
      source.observeForever(emptyObserver)
    }
  }

  /**
   * All three observers are removed whichever branch ran. Removing an observer that was never
   * added does nothing.
   */
  override fun onInactive() {
    source.removeObserver(observer)
    source.removeObserver(emptyObserver)
    other.removeObserver(observer)
  }
}
