/*
 * Sends each value set on this LiveData at most once. setValue raises a pending flag, and each
 * caller observer is wrapped. The first wrapper to clear the flag forwards the value, so with
 * several observers only one of them receives it.
 */
package app.livedata

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each new value only once; only one observer gets notified.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

  private val pending = AtomicBoolean(false)

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    // This only warns; the extra observer is still registered but competes for the same flag.
    if (hasActiveObservers()) {
      Log.w(
          "SingleLiveEvent",
          "Multiple observers registered but only one will be notified of changes."
      )
    }

    super.observe(
        owner,
        Observer<T> { data ->
          if (pending.compareAndSet(true, false)) {
            observer.onChanged(data)
          }
        }
    )
  }

  override fun setValue(value: T?) {
    pending.set(true)
    super.setValue(value)
  }
}
