/*
 * QueryParams subclass whose getPath override returns the constant path "forum_love_success".
 */
package f.a.b.x0.e.e.forum

import app.params.QueryParams

class ForumLoveSuccessEvent : QueryParams() {
    override fun getPath(): String = "forum_love_success"
}
