/*
 * Holds an optional forgot-password result listener; the accessors just read and write the field.
 */
package app.login2

import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener

class ForgotPasswordListenerHolder {
    var listener: OnForgotPasswordResultListener? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }
}
