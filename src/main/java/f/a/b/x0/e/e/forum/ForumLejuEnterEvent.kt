/*
 * QueryParams subclass whose getPath override returns the constant path "forum_leju_enter".
 */
package f.a.b.x0.e.e.forum

import app.params.QueryParams

class ForumLejuEnterEvent : QueryParams() {
    override fun getPath(): String = "forum_leju_enter"
}
