package app.forum.post

import android.text.Editable
import android.text.TextWatcher
import com.privovio.realestate.ui.forum.post.ForumPostActivity

/** Rechecks the send button whenever the title or the content changes. */
class ContentTextWatcher(private val activity: ForumPostActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        ForumPostActivity.updateSendButton(activity)
    }
}

/** The title field rechecks the send button the same way. */
typealias TitleTextWatcher = ContentTextWatcher
