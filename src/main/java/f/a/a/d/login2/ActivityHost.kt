package f.a.a.d.login2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

interface ActivityHost {

    val activity: AppCompatActivity

    /**
     * Accepts a null intent, unlike LoginViewCallbacks.handleIntent, which requires one.
     */
    fun handleIntent(intent: Intent?)

}
