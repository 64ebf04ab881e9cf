/*
 * QueryParams subclass whose getPath override returns the constant path "login_click".
 */
package f.a.b.x0.e.e.login

import app.params.QueryParams

class LoginClickEvent : QueryParams() {
    override fun getPath(): String = "login_click"
}
