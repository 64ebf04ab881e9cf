/*
 * QueryParams subclass whose getPath override returns the constant path "forum_article_enter".
 */
package f.a.b.x0.e.e.forum

import app.params.QueryParams

class ForumArticleEnterEvent : QueryParams() {
    override fun getPath(): String = "forum_article_enter"
}
