package f.a.a.d.login2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

interface ActivityHost {

    fun getActivity(): AppCompatActivity

    /**
     * Starts the SMS consent screen for a result; the host hands the result back to
     * SmsConsentHelper.handleConsentResult.
     */
    fun handleResult(intent: Intent)

}
