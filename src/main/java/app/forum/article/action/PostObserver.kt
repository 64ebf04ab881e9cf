/*
 * Shows each published post: its title goes into the hint text view, the post becomes the content
 * adapter's single item, and its liked flag becomes the selected state of the label view.
 */
package app.forum.article.action

import androidx.lifecycle.Observer
import app.forum.article.ForumArticleContentAdapter
import forum.article.ForumArticlePostModel
import com.privovio.realestate.ui.forum.article.ForumArticleActivity

class PostObserver(private val activity: ForumArticleActivity) :
    Observer<ForumArticlePostModel> {
    override fun onChanged(it: ForumArticlePostModel) {
        activity.binding.hintTextView.text = it.title
        activity.processor.submitList(listOf(it))
        activity.binding.labelTextView.isSelected = it.isLiked

    }
}
