/*
 * Passes its stored reply to the optional callback on each click; a null callback does nothing.
 */
package app.forum.article

import android.view.View
import forum.reply.ForumReplyModel

internal class ReplyClickListener(
    private val listener: ((ForumReplyModel) -> Unit)?,
    private val reply: ForumReplyModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.invoke(reply)
    }
}
