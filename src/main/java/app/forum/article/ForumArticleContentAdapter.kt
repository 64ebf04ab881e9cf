package app.forum.article

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialog.UrlImageSpan
import app.map.RelativeTimeFormatter
import app.ui.binding.AdapterForumArticleContentBinding
import com.bumptech.glide.Glide
import com.privovio.realestate.R
import forum.article.ForumArticlePostModel
import java.util.regex.Pattern

/**
 * Shows forum posts in a RecyclerView, binding avatar, name, relative date, title and content into
 * a view holder built from the article content layout. Content text is shown raw first, then img
 * tags are swapped for UrlImageSpan spans, either at once if the text view is already laid out or
 * later through ContentImageListener. The optional onItemClick callback is wired to the more
 * container and only receives the post when that container is clicked. List updates go through
 * ListAdapter, so submitted lists are diffed with ContentDiffCallback.
 */
class ForumArticleContentAdapter(private val onItemClick: ((ForumArticlePostModel) -> Unit)?) :
    ListAdapter<ForumArticlePostModel, ForumArticleContentAdapter.ContentViewHolder>(ContentDiffCallback()) {

    class ContentViewHolder(val adapterForumArticleContentBinding: AdapterForumArticleContentBinding) :
        RecyclerView.ViewHolder(adapterForumArticleContentBinding.root)

    class ContentDiffCallback : DiffUtil.ItemCallback<ForumArticlePostModel>() {
        override fun areItemsTheSame(
            oldItem: ForumArticlePostModel,
            newItem: ForumArticlePostModel
        ): Boolean {
            // Posts are matched only by createAt, so two posts with the same createAt, or both
            // null, count as the same item.
            return oldItem.createAt == newItem.createAt
        }

        override fun areContentsTheSame(
            oldItem: ForumArticlePostModel,
            newItem: ForumArticlePostModel
        ): Boolean {
            // Relies on the model's equals to decide whether a matched item needs rebinding.
            return oldItem == newItem
        }

    }

    /**
     * Each lookup sets missingId before it runs, so when a findViewById returns null, return@run
     * leaves the block with missingId naming that view. If every view is found, the return inside
     * run leaves onCreateViewHolder with the holder. For example, a layout without date_textView
     * ends with missingId equal to R.id.date_textView and the exception names that resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_forum_article_content, parent, false)
        // 逐一檢查必要的 View，缺少時以其 ID 拋出例外
        var missingId = R.id.content_textView
        run {
            val contentTextView = view.findViewById<TextView>(R.id.content_textView) ?: return@run
            missingId = R.id.date_textView
            val dateTextView = view.findViewById<TextView>(R.id.date_textView) ?: return@run
            missingId = R.id.imageView
            val imageView = view.findViewById<ImageView>(R.id.imageView) ?: return@run
            missingId = R.id.left_guideLine
            val leftGuideLine = view.findViewById<Guideline>(R.id.left_guideLine) ?: return@run
            missingId = R.id.more_container
            val moreContainer = view.findViewById<LinearLayout>(R.id.more_container) ?: return@run
            missingId = R.id.name_textView
            val nameTextView = view.findViewById<TextView>(R.id.name_textView) ?: return@run
            missingId = R.id.right_guideLine
            val rightGuideLine = view.findViewById<Guideline>(R.id.right_guideLine) ?: return@run
            missingId = R.id.title_barrier
            val titleBarrier = view.findViewById<Barrier>(R.id.title_barrier) ?: return@run
            missingId = R.id.title_textView
            val titleTextView = view.findViewById<TextView>(R.id.title_textView) ?: return@run
            // The cast requires the layout root to be a ConstraintLayout; any other root throws
            // ClassCastException here.
            return ContentViewHolder(
                AdapterForumArticleContentBinding(
                    view as ConstraintLayout, contentTextView, dateTextView, imageView, leftGuideLine,
                    moreContainer, nameTextView, rightGuideLine, titleBarrier, titleTextView
                )
            )
        }
        // Only reached when a required view was missing, because a successful run returns from the
        // method.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = getItem(position)
        val model = item as ForumArticlePostModel
        val listener = onItemClick
        val context = holder.adapterForumArticleContentBinding.root.context

        //Photo
        Glide.with(context).load(model.fromHeadImageUrl)
            .circleCrop().placeholder(R.drawable.pic)
            .into(holder.adapterForumArticleContentBinding.imageView)

        holder.adapterForumArticleContentBinding.nameTextView.text = model.fromNickName

        // With a null createAt the date text is cleared.
        holder.adapterForumArticleContentBinding.dateTextView.text = ""
        // The value goes through toLong before formatting; a value toLong cannot parse throws
        // here.
        model.createAt?.let {
            holder.adapterForumArticleContentBinding.dateTextView.text =
                RelativeTimeFormatter(context).formatTimeAgo(it.toLong())
        }

        holder.adapterForumArticleContentBinding.titleTextView.text = model.title

        // Content输出富文本
        val content = model.content ?: ""
        // Raw text is set first, so the view shows the tags as plain text until the spans are
        // applied.
        holder.adapterForumArticleContentBinding.contentTextView.text = content
        holder.adapterForumArticleContentBinding.contentTextView.apply {
            // Spans are built now only if the view has been laid out and no new layout is pending;
            // otherwise the same work is put off to ContentImageListener.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                val pattern = Pattern.compile("<img src=\".*?\"/>")
                val matcher = pattern.matcher(content)
                val spannableString: SpannableString? = SpannableString(content)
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
                            this
                        ), indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                holder.adapterForumArticleContentBinding.contentTextView.text = spannableString
            } else {
                // The listener removes itself after its first layout change and then sets the
                // spanned text.
                addOnLayoutChangeListener(ContentImageListener(holder, context, content))
            }
        }

        //自己文章標籤
        holder.adapterForumArticleContentBinding.moreContainer.visibility =
            if (model.isMyPost) View.VISIBLE else View.GONE

        //點擊事件
        holder.adapterForumArticleContentBinding.moreContainer.setOnClickListener(
            ContentClickListener(listener, model)
        )
    }
}
