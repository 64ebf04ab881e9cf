/*
 * Sends each value set on this LiveData to every registered observer, once per set. Callers'
 * observers are kept in a private set that the parent LiveData never sees. A single internal
 * observer is attached to the parent on the first observe call. That observer relays a value to
 * the whole set only while setValue has the pending flag raised, and it clears the flag as it does
 * so.
 */
package app.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets several observers register; each new value is delivered once, to all of them.
 */
class MultiObserverLiveEvent<T> : MutableLiveData<T>() {

  /**
   * Raised by setValue and cleared by the relay, so a value the parent replays to the internal
   * observer later is not sent again.
   */
  private val pending = AtomicBoolean(false)
  private val observers = mutableSetOf<Observer<in T>>()

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

    observers.add(observer)
    // The parent only knows the internal observer, so caller observers must be dropped from the
    // set here when their owner is destroyed.
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) {
        observers.remove(observer)
      }
    })

    // Later calls skip this, so the parent always holds exactly the one internal observer.
    if (!hasObservers()) {
      super.observe(owner, this.observer)
    }
  }

  override fun removeObserver(observer: Observer<in T>) {
    observers.remove(observer)
    super.removeObserver(observer)
  }

  override fun setValue(value: T?) {
    pending.set(true)
    super.setValue(value)
  }

  private val observer = Observer<T> { data ->
    if (pending.compareAndSet(true, false)) {
      observers.forEach {
        it.onChanged(data)
      }
    }
  }
}
