/*
 * QueryParams subclass whose getPath override returns the constant path "forum_post_success".
 */
package f.a.b.x0.e.e.forum

import app.params.QueryParams

class ForumPostSuccessEvent : QueryParams() {
    override fun getPath(): String = "forum_post_success"
}
