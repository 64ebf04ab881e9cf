/*
 * Holds one Facebook CallbackManager, created at construction and read-only from outside.
 */
package app.login2

import com.facebook.CallbackManager

class FacebookCallbackHolder {
    var callbackManager = CallbackManager.Factory.create()
        private set
}
