/*
 * QueryParams subclass whose getPath override returns the constant path "forum_page_enter".
 */
package f.a.b.x0.e.e.forum

import app.params.QueryParams

class ForumPageEnterEvent : QueryParams() {
    override fun getPath(): String = "forum_page_enter"
}
