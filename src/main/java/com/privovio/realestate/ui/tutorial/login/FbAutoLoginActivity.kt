package com.privovio.realestate.ui.tutorial.login

import android.app.Activity
import android.os.Bundle
import f.a.a.d.login2.FacebookLoginActivity

/**
 * Logs in with Facebook at once and returns RESULT_OK when the member is logged in.
 */
class FbAutoLoginActivity : FacebookLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleLoginResult({}) { _, isSuccess, _, _ ->
            setResult(if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }
}
