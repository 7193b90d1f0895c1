package com.evtetec.wdpro.commons.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that delivers each value set with [setValue] at most once to every observer
 * registered with [observe]. [call] sends a null value as an event.
 */
internal class SingleLiveEvent<T>: MutableLiveData<T>() {
  private val mPendingObservers: MutableMap<Observer<in T>, AtomicBoolean> = LinkedHashMap()
  private val mWrappers: MutableMap<Observer<in T>, Observer<in T>> = LinkedHashMap()

  fun call() {
    value = null
  }

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    val wrapper = object : Observer<T> {
      override fun onChanged(t: T) {
        synchronized(mPendingObservers) {
          // The map is keyed by the wrapper, not by the caller's observer, so the lookup uses
          // this.
          val notifyPaused = mPendingObservers[this]
          // compareAndSet clears the flag, so the same value delivered again (for example when the
          // owner restarts) is not passed on.
          if (notifyPaused != null && notifyPaused.compareAndSet(true, false)) {
            observer.onChanged(t)
          }
        }
      }
    }
    synchronized(mPendingObservers) {
      // Starts false, so a value already held is not delivered when the observer registers.
      mPendingObservers[wrapper] = AtomicBoolean(false)
      mWrappers[observer] = wrapper
      super.observe(owner, wrapper)
    }
  }

  override fun removeObserver(observer: Observer<in T>) {
    synchronized(mPendingObservers) {
      // The caller's observer is registered through its wrapper; LiveData itself passes the wrapper.
      val wrapper: Observer<in T> = mWrappers.remove(observer) ?: observer.also { mWrappers.values.remove(it) }
      mPendingObservers.remove(wrapper)
      super.removeObserver(wrapper)
    }
  }

  override fun setValue(t: T?) {
    synchronized(mPendingObservers) {
      // Flags are raised before super.setValue, which dispatches straight away to wrappers that
      // check them.
      mPendingObservers.values.forEach { it.set(true) }
    }
    super.setValue(t)
  }
}
