/*
 * Turns each img tag in a post's text into an image span once the content text view reports a
 * layout change, then sets the spanned text on it. The adapter attaches it only when the view is
 * not yet laid out, so span building waits for the next layout pass.
 */
package app.forum.article

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import app.dialog.UrlImageSpan
import java.util.regex.Pattern

internal class ContentImageListener(
    private val holder: ForumArticleContentAdapter.ContentViewHolder,
    private val context: Context,
    private val content: String
) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Detach first so this runs once per attach; setting the text below can start another
        // layout pass.
        view.removeOnLayoutChangeListener(this)
        val pattern = Pattern.compile("<img src=\".*?\"/>")
        val matcher = pattern.matcher(content)
        val spannableString: SpannableString? = SpannableString(content)
        // For "a<img src=\"x.png\"/>b" the non-greedy match gives start 1 and end 19, so the span
        // covers the whole tag and the path passed on is x.png.
        while (matcher.find()) {
            // 取得圖片格式字串 <img src=""/>
            val oldStyle = matcher.group()
            // 取得圖片格式字串 起點、終點
            val indexStart = matcher.start()
            val indexEnd = matcher.end()
            // 刪除指定字串 <img src=" & "/>，取得圖片路徑src
            // 創建ImageSpan
            spannableString?.setSpan(
                UrlImageSpan(
                    context,
                    oldStyle.replace("<img src=\"|\"/>".toRegex(), "").trim(),
                    holder.adapterForumArticleContentBinding.contentTextView
                ), indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        holder.adapterForumArticleContentBinding.contentTextView.text = spannableString
    }
}
