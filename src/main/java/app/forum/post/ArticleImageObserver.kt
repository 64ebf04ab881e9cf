/*
 * Inserts an emitted image span into the article editor at the cursor, on a line of its own, then
 * moves the cursor past it and focuses the editor. Nothing is inserted when selectionStart is
 * negative.
 */
package app.forum.post

import android.text.SpannableString
import androidx.lifecycle.Observer
import com.privovio.realestate.ui.forum.post.ForumPostActivity

class ArticleImageObserver(private val activity:ForumPostActivity): Observer<SpannableString> {
    override fun onChanged(string: SpannableString) {
        val editable = activity.binding.articleContentEditText.text
        val start: Int = activity.binding.articleContentEditText.selectionStart
        if (start >= 0) {
            editable.insert(start, "\n")
            editable.insert(start+1, string)
            editable.insert(start+1+string.length, "\n")
            activity.binding.articleContentEditText.setText(editable)
            // Example: with the cursor at 5 and a 20-character tag, newlines go to 5 and 26, and
            // the cursor lands at 27.
            activity.binding.articleContentEditText.setSelection(start + string.length + 2)
            activity.binding.articleContentEditText.requestFocus()
        }
    }
}
