/*
 * Runs the SMS User Consent flow. registerSmsReceiver registers a broadcast receiver for retrieved
 * SMS that holds the host weakly, and startSmsConsent asks Play services to watch for one incoming
 * message. handleConsentResult reads a consented message from an activity result and passes the
 * extracted code, or an empty string, to a callback.
 */
package f.a.a.d.sms

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import f.a.a.d.login2.ActivityHost
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.regex.Pattern

object SmsConsentHelper {
    @JvmField
    val codePattern: Pattern = Pattern.compile(".*\\d{5,}.*")

    @JvmStatic
    fun handleConsentResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        onReceiveCode: (String) -> Unit
    ): Boolean {
        return when (requestCode) {
            // This request code is always claimed and returns true, even when the result is
            // cancelled or has no intent; in those cases the callback is never invoked.
            412 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val message =
                        intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    val cleanCode = message?.lowercase(
                        Locale.TAIWAN
                    )?.let {
                        // The text is lowercased first, so the check is case-insensitive; messages
                        // without the marker yield an empty code.
                        if (it.contains("exampleco")) {
                            // Normalising the full-width colon lets one split handle both forms,
                            // e.g. "驗證碼：55668866" splits into "驗證碼" and "55668866".
                            val msg = it.replace('：', ':')
                            val splits = msg.split(':')
                            // 利用pattern把code抓出來，確保容錯
                            // i.e. [【...】驗證碼：55668866，...]
                            if (splits.size >= 2) {
                                // The first segment matching the pattern decides the result, and
                                // later segments are ignored.
                                for (str in splits) {
                                    val matcher = codePattern.matcher(str)
                                    if (matcher.matches()) {
                                        val str1 = str.trim()
                                        val id = with(str1) {
                                            var id = ""
                                            var idIdx = 0
                                            // Keeps the first run of five consecutive digits, and
                                            // a non-digit resets the run: "55668866" gives
                                            // "55668", and "ab1234x56789" gives "56789".
                                            for (ch in this) {
                                                if (ch.isDigit()) {
                                                    id += ch
                                                    idIdx += 1
                                                } else {
                                                    idIdx = 0
                                                    id = ""
                                                }
                                                if (idIdx == 5)
                                                    break
                                            }
                                            id
                                        }
                                        return@let id
                                    }
                                }
                            }
                        }
                        ""
                    }
                    // A missing message text also reaches the callback as an empty string.
                    onReceiveCode(cleanCode ?: "")
                }
                true
            }
            else -> {
                false
            }
        }
    }

    @JvmStatic
    fun registerSmsReceiver(handler: ActivityHost): SmsMessageConsentReceiver {
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // The weak reference lets the receiver reach the host without keeping the activity alive;
        // the returned receiver stays registered until the caller unregisters it.
        val receiver = SmsMessageConsentReceiver()
        receiver.apply {
            hostReference = WeakReference(handler)
        }
        // Play services sends the broadcast from its own app, so the receiver is exported (required
        // from Android 14 on).
        ContextCompat.registerReceiver(
            handler.getActivity(),
            receiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        return receiver
    }

    @JvmStatic
    fun startSmsConsent(handler: ActivityHost) {
        val client = SmsRetriever.getClient(handler.getActivity())
        // With a null sender, a message from any number can trigger the consent prompt.
        client.startSmsUserConsent(null)
    }
}
