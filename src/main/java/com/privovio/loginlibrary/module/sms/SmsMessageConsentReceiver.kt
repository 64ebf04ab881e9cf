package com.privovio.loginlibrary.module.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import f.a.a.d.login2.ActivityHost
import java.lang.ref.WeakReference

/**
 * Receives SmsRetriever's broadcast after SmsConsentHelper.startSmsConsent: on success the host
 * starts the consent screen, whose result carries the message (request 412).
 */
class SmsMessageConsentReceiver : BroadcastReceiver() {
    var hostReference: WeakReference<ActivityHost>? = null

    /** The host, held weakly; null detaches the receiver from it. */
    var listener: ActivityHost?
        get() = hostReference?.get()
        set(value) {
            hostReference = value?.let { WeakReference(it) }
        }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val consentIntent = intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
        listener?.handleResult(consentIntent)
    }
}
