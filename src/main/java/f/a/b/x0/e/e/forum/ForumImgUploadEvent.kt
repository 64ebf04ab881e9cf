/*
 * QueryParams subclass whose getPath override returns the constant path "forum_img_upload".
 */
package f.a.b.x0.e.e.forum

import app.params.QueryParams

class ForumImgUploadEvent : QueryParams() {
    override fun getPath(): String = "forum_img_upload"
}
