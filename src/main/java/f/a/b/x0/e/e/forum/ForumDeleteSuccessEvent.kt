/*
 * QueryParams subclass whose getPath override returns the constant path "forum_delete_success".
 */
package f.a.b.x0.e.e.forum

import app.params.QueryParams

class ForumDeleteSuccessEvent : QueryParams() {
    override fun getPath(): String = "forum_delete_success"
}
