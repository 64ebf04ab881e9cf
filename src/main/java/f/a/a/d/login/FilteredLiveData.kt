/*
 * Stops sticky replay in LiveData: each observer is wrapped in a FilteredObserver that records
 * when it subscribed, and setValue records when the latest value arrived. The wrapper forwards a
 * change only if that value was set strictly after the subscription, so a value already held when
 * observing starts is dropped.
 */
package f.a.a.d.login

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.Calendar
import java.util.Locale

/**
 * Make sure only the values notifying after registered on subscription.
 */
open class FilteredLiveData<T> : LiveData<T> {

    private var calendar: Calendar = Calendar.getInstance(Locale.TAIWAN)

    constructor() : super()
    constructor(value: T?) : super(value)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, FilteredObserver(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(FilteredObserver(observer))
    }

    override fun setValue(value: T?) {
        // The timestamp is refreshed before the value is published, so delivery compares the new
        // value's time.
        calendar = Calendar.getInstance(Locale.TAIWAN)
        super.setValue(value)
    }

    inner class FilteredObserver<T>(
        val observer: Observer<in T>
    ) : Observer<T> {

        val createdAt: Calendar = Calendar.getInstance(Locale.TAIWAN)

        override fun onChanged(t: T) {
            // Strict after(): a value set in the same millisecond as the subscription is also
            // dropped.
            if (this@FilteredLiveData.calendar.after(createdAt))
                observer.onChanged(t)
        }
    }
}
