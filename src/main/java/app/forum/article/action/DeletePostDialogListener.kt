/*
 * Handles the confirm button of a delete-post dialog: it logs the post, then launches
 * DeleteArticleAction for it in the view model's scope, so the deletion keeps running after the
 * dialog closes and stops only when the view model is cleared.
 */
package app.forum.article.action

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import forum.article.ForumArticlePostModel
import com.privovio.realestate.ui.forum.article.ForumArticleActivity
import kotlinx.coroutines.launch
import app.log.Logger
import android.util.Log

class DeletePostDialogListener(
    private val activity: ForumArticleActivity,
    private val postModel: ForumArticlePostModel
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val vm = activity.viewModel
        Logger.log(Log.DEBUG, vm.tag, "onDeleteClick:$postModel")
        vm.viewModelScope.launch { DeleteArticleAction(vm, postModel)() }
    }
}
