/*
 * Opens a confirmation dialog when a reply's more action fires. Cancel only closes the dialog. The
 * delete button passes the reply to DeleteReplyDialogListener, which starts the deletion.
 */
package app.forum.article.action

import androidx.appcompat.app.AlertDialog
import forum.reply.ForumReplyModel
import com.privovio.realestate.R
import com.privovio.realestate.ui.forum.article.ForumArticleActivity
import app.log.Logger
import android.util.Log

class ReplyMenuFunction(private val owner: ForumArticleActivity) :
    (ForumReplyModel) -> Unit {
    override fun invoke(it: ForumReplyModel) {
        Logger.log(Log.DEBUG, owner.logTag, "onMoreClick:$it")
        // The title is specific to comments, while the message reuses the delete-post string
        // resource.
        AlertDialog.Builder(owner)
            .setTitle(owner.getString(R.string.delete_comment_title))
            .setMessage(owner.getString(R.string.delete_post_message))
            .setNegativeButton(owner.getString(R.string.cancel), null)
            .setPositiveButton(
                owner.getString(R.string.edit_delete),
                DeleteReplyDialogListener(owner, it)
            )
            .show()
    }
}
