package app.map.info

import com.google.android.gms.tasks.OnFailureListener
import f.j.a.a

class ShareFailureListener(private val presenter: MapViewModel) : OnFailureListener {
    /**
     * No share UI is shown here. The exception is only passed to a.b.
     */
    override fun onFailure(err: Exception) {
        a.b(5, presenter.logTag, err)
    }
}
