/*
 * Treats a finger released over the comment box's right-edge send icon as a send: it posts the
 * text as a reply, clears the box and hides the keyboard. A user who may not comment is sent to
 * login on any release instead. True is returned only for a release that hits the icon, so other
 * touches still reach the edit text for typing and placing the cursor.
 */
package app.forum.article.action

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import com.privovio.realestate.ui.forum.article.ForumArticleActivity
import kotlinx.coroutines.launch
import app.log.Logger
import android.util.Log

@SuppressLint("ClickableViewAccessibility")
class SendTouchListener(private val activity: ForumArticleActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_UP -> {
                val editView = activity.binding.editText
                // Index 2 is the right drawable, which MessageTextWatcher sets only while there is
                // text, so an empty box never sends.
                val sendIcon = editView.compoundDrawables[2]
                // A null canComment counts as not allowed. The hit zone is the icon's width plus
                // 50 px, measured back from editView.right: with right at 1000 and a 60 px icon, a
                // rawX of 890 or more sends.
                if (activity.viewModel.canComment.value == true) {
                    // 如果右边没有图片，不再处理
                    val send =
                        if (null != sendIcon && event.rawX >= editView.right - sendIcon.bounds.width() - 50
                        ) {
                            // 发送消息
                            messageClick(activity)
                            // 清空文本
                            activity.binding.editText.setText("")
                            // 收起键盘
                            val view = activity.binding.editText
                            // A failed cast gives null, and then the keyboard is not hidden.
                            val manager = view.context.applicationContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            manager?.hideSoftInputFromWindow(view.windowToken, 0)
                            view.clearFocus()
                            true
                        } else {
                            false
                        }
                    send
                } else {
                    ForumArticleActivity.startLogin(activity)
                    // Returning false lets the edit text handle the release as usual.
                    false
                }

            }
            else -> false
        }
    }

    /**
     * Sends the current text as a reply to the shown post. Empty text, or a post without an id, is
     * dropped.
     */
    private fun messageClick(activity: ForumArticleActivity) {
        Logger.log(Log.DEBUG, activity.logTag, "send click:" + activity.binding.editText.text.toString())
        val vm = activity.viewModel
        val message = activity.binding.editText.text.toString()
        Logger.log(Log.DEBUG, vm.tag, "sendComment:$message")
        if (message.isNotEmpty()) {
            val postId = vm.postModelData.value?.id
            if (postId != null) {
                // The message is read before the caller clears the box, so the launched action
                // still posts the full text.
                vm.viewModelScope.launch { AddReplyAction(postId, vm, message)() }
            }
        }
    }
}
