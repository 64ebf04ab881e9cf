/*
 * Passes the post it was built with to the optional callback on click; a null callback does
 * nothing.
 */
package app.forum.article

import android.view.View
import forum.article.ForumArticlePostModel

internal class ContentClickListener(
    private val listener: ((ForumArticlePostModel) -> Unit)?,
    private val model: ForumArticlePostModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.invoke(model)
    }
}
