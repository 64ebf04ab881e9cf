/*
 * Keeps the comment box's send icon in step with its text. The icon sits at the right edge only
 * while there is text, and SendTouchListener looks for it there, as compound drawable index 2, to
 * detect taps on send.
 */
package app.forum.article.action

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.privovio.realestate.R
import com.privovio.realestate.ui.forum.article.ForumArticleActivity

class MessageTextWatcher(
    private val activity: ForumArticleActivity
) : TextWatcher {
    /**
     * Only the final text matters, so the before and during callbacks are left empty.
     */
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable) {
        // 判断如果s的长度为0，则是没有文字(一开始的状态)
        if (s.isEmpty()) { // 没有文字时移除发送图标
            activity.binding.editText.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                null, null
            )
        } else { // 有文字时在右侧显示发送图标
            // Converts 2 dp to pixels and rounds to the nearest: at density 3.0 this is 6 + 0.5,
            // giving 6 px; at density 1.5 it is 3.5, giving 3 px.
            activity.binding.editText.compoundDrawablePadding = (2 * activity.resources.displayMetrics.density + 0.5f).toInt()
            activity.binding.editText.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    activity, R.drawable.ic_icon_message_enter
                )
                , null
            )
        }
    }
}
