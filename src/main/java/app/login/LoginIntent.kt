package app.login

import android.content.Context
import android.content.Intent
import app.login.model.LoginTrigger
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess

/** The login page's intent, as [j1.y.AppUi.loginIntent] builds it. */
fun createLoginIntent(context: Context, trigger: LoginTrigger, callback: IDealLoginSuccess?): Intent =
    j1.y.AppUi.loginIntent(context, trigger, callback)
