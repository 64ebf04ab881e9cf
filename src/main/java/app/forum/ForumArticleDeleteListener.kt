package app.forum

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.privovio.realestate.ui.forum.ForumActivity
import forum.article.ForumArticlePostModel
import kotlinx.coroutines.launch

class ForumArticleDeleteListener(
    val activity: ForumActivity,
    val model: ForumArticlePostModel
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = ForumActivity.getViewModelFor(activity)
        // Captures the list shown at click time, before the delete starts.
        val currentList = activity.forumArticleAdapter.currentList
        f.j.a.a.b(3, viewModel.TAG, "onDeleteClick:$model")
        // The delete runs in the view model's scope, so it is cancelled if the view model is
        // cleared.
        viewModel.viewModelScope.launch {
            viewModel.deleteArticle(model, currentList)
        }
    }

}
