package com.evtetec.wdpro.commons.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map as mapLiveData

/**
 * Static methods for combining and transforming [LiveData] objects.
 */
internal object Transformations {
  /**
   * Combines [sources] into something next in the chain. The function [combine] can be used to build
   * something more meaningful for what is being combined. A value is emitted once every source has
   * emitted at least once.
   *
   *  @param sources A list of [LiveData] instances to combine
   *  @param combine A method that is a combiner
   */
  fun <I, R> combineLatest(sources: List<LiveData<out I>>, combine: (List<I?>) -> R): LiveData<R> {
    // Keyed by source index. Once the map's size reaches sources.size, every source has emitted; a
    // null value still counts. With three sources, after two emit nothing is sent, and the third
    // gives [a, b, c]. An empty list never emits.
    val map = mutableMapOf<Int, Any?>()
    val result = MediatorLiveData<List<Any?>>()

    for ((i, source) in sources.withIndex()) {
      result.addSource(source) {
        map[i] = it
        if (map.size == sources.size) {
          result.value = (0 until sources.size).map { map[it] }
        }
      }
    }
    // Unchecked cast: every element came from a LiveData<out I>.
    return result.mapLiveData { combine(it as List<I?>) }
  }

  /**
   * Wraps a live data with a diff tracking result. Does not modify the source data.
   */
  fun <T> diff(source: LiveData<T>): LiveData<Pair<T?, T?>> {
    val result = MediatorLiveData<Pair<T?, T?>>()
    result.addSource(source) {
      val lastValue = result.value
      // The first value v1 gives (null, v1), then v2 gives (v1, v2).
      result.value = if (lastValue != null) lastValue.second to it else null to it
    }
    return result
  }

  /**
   * Guarantees a value is emitted from the chain.
   */
  fun <T> immediately(item: T): LiveData<T> = MediatorLiveData<T>().apply {
    // There are no sources, so this value never changes, and each observer receives it when it
    // becomes active.
    value = item
  }

  /**
   * Attempts to use the source's value, otherwise will use the value from [other]
   */
  fun <T> immediatelyOr(source: LiveData<T>, other: LiveData<T>): LiveData<T> =
      ImmediatelyOrLiveData(source, other)

  /**
   * Only publishes one event from the source stream.
   */
  fun <T> oneshot(source: LiveData<T>): LiveData<T> = OneShotLiveData(source)

  /**
   * Passes on the values of source and keeps the destination observed while the result is active,
   * so the destination knows when observers are added or removed. Values emitted by the destination
   * are ignored.
   */
  fun <T, U> propagateLifecycleTo(source: LiveData<T>, dest: LiveData<U>): LiveData<T> {
    val observer = Observer<U>{}
    val liveData = object : MediatorLiveData<T>() {
      override fun onActive() {
        // Source is attached before dest is observed, and dest is released before source on
        // deactivation.
        super.onActive()
        dest.observeForever(observer)
      }

      override fun onInactive() {
        dest.removeObserver(observer)
        super.onInactive()
      }
    }
    liveData.addSource(source) {
      liveData.value = it
    }
    return liveData
  }

  /**
   * Spies on the values being outputted from source (including the initial value). It does not
   * disturb the state of the source.
   */
  fun <T> spy(data: LiveData<T>, function: (prev: T?, current: T?) -> Unit): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(data) {
      // function runs before result.value is updated, so prev is the last forwarded value, or null
      // on the first call.
      function(result.value, it)
      result.value = it
    }
    return result
  }

  /**
   * Returns a [TriggerableLiveData] which is a [MediatorLiveData] with a convenience method to pass
   * along the current value.
   */
  fun <T> triggerable(source: LiveData<T>, nullable: Boolean = false): TriggerableLiveData<T> =
      TriggerableLiveData<T>(nullable).apply {
        // Every source value is forwarded, so trigger re-sends the latest one.
        addSource(source) {
          value = it
        }
      }
}
