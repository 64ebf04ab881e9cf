/*
 * QueryParams subclass whose getPath override returns the constant path "forum_comment_success".
 */
package f.a.b.x0.e.e.forum

import app.params.QueryParams

class ForumCommentSuccessEvent : QueryParams() {
    override fun getPath(): String = "forum_comment_success"
}
