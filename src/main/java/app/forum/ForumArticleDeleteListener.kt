/*
 * Dialog button handler that deletes one forum article. On click it snapshots the adapter's
 * current list and logs the model. It then runs the view model's delete inside the view model's
 * coroutine scope.
 */
package app.forum

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.privovio.realestate.ui.forum.ForumActivity
import forum.article.ForumArticlePostModel
import kotlinx.coroutines.launch
import app.log.Logger
import android.util.Log

class ForumArticleDeleteListener(
    val activity: ForumActivity,
    val model: ForumArticlePostModel
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = ForumActivity.getViewModelFor(activity)
        // The list is read before the coroutine starts, so deleteArticle gets the items shown at
        // click time.
        val currentList = activity.forumArticleAdapter.currentList
        Logger.log(Log.DEBUG, viewModel.TAG, "onDeleteClick:$model")
        viewModel.viewModelScope.launch {
            viewModel.deleteArticle(model, currentList)
        }
    }

}
