/*
 * Shows forum replies in a RecyclerView, binding avatar, name, message and relative date into
 * holders built from the reply layout. onCreateViewHolder checks each required view, including the
 * divider, and throws naming the first missing one. onBindViewHolder loads the avatar with Glide,
 * formats createAt with RelativeTimeFormatter and wires the more container to ReplyClickListener.
 * Submitted lists are diffed through ReplyDiffCallback, and the optional onItemClick callback
 * defaults to null.
 */
package app.forum.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.map.RelativeTimeFormatter
import app.ui.binding.AdapterForumArticleReplyBinding
import com.bumptech.glide.Glide
import com.privovio.realestate.R
import forum.reply.ForumReplyModel

class ForumReplyAdapter(private val onItemClick: ((ForumReplyModel) -> Unit)? = null) :
    ListAdapter<ForumReplyModel, ForumReplyAdapter.ReplyViewHolder>(ReplyDiffCallback()) {

    class ReplyViewHolder(val adapterForumArticleReplyBinding: AdapterForumArticleReplyBinding) :
        RecyclerView.ViewHolder(adapterForumArticleReplyBinding.root)

    class ReplyDiffCallback : DiffUtil.ItemCallback<ForumReplyModel>() {
        override fun areItemsTheSame(
            oldItem: ForumReplyModel,
            newItem: ForumReplyModel
        ): Boolean {
            // A reply keeps its identity only while id, name and createAt all match, so a name
            // change makes DiffUtil treat it as a removal plus an insertion rather than an update.
            return (oldItem.id == newItem.id
                    && oldItem.name == newItem.name
                    && oldItem.createAt == newItem.createAt)
        }

        override fun areContentsTheSame(
            oldItem: ForumReplyModel,
            newItem: ForumReplyModel
        ): Boolean {
            // Uses the model's equals to decide whether a matched reply needs rebinding.
            return oldItem == newItem
        }
    }

    /**
     * missingId is set before each lookup, so a null result exits run with that view's ID, while a
     * full set returns the holder straight from this method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_forum_article_reply, parent, false)
        // 逐一檢查必要的 View，缺少時以其 ID 拋出例外
        var missingId = R.id.content_textView
        run {
            val contentTextView = view.findViewById<TextView>(R.id.content_textView) ?: return@run
            missingId = R.id.date_textView
            val dateTextView = view.findViewById<TextView>(R.id.date_textView) ?: return@run
            missingId = R.id.divider_view
            val dividerView = view.findViewById<View>(R.id.divider_view) ?: return@run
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
            return ReplyViewHolder(
                AdapterForumArticleReplyBinding(
                    view as ConstraintLayout, contentTextView, dateTextView, dividerView, imageView,
                    leftGuideLine, moreContainer, nameTextView, rightGuideLine, titleBarrier
                )
            )
        }
        // Only reached when a required view was missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        val item = getItem(position)
        val reply = item as ForumReplyModel
        val listener = onItemClick
        val context = holder.adapterForumArticleReplyBinding.root.context

        Glide.with(context).load(reply.headImageUrl).placeholder(R.drawable.pic).circleCrop()
            .into(holder.adapterForumArticleReplyBinding.imageView)
        holder.adapterForumArticleReplyBinding.nameTextView.text = reply.name
        holder.adapterForumArticleReplyBinding.contentTextView.text = reply.message
        // createAt is passed to the formatter unchanged, with none of the null handling the
        // article adapter uses.
        holder.adapterForumArticleReplyBinding.dateTextView.text =
            RelativeTimeFormatter(context).formatTimeAgo(reply.createAt)

        // INVISIBLE keeps the container's space in the layout, so rows keep the same shape whether
        // or not the reply is the user's.
        holder.adapterForumArticleReplyBinding.moreContainer.visibility =
            if (reply.isMyReply) View.VISIBLE else View.INVISIBLE

        //點擊回復事件
        holder.adapterForumArticleReplyBinding.moreContainer.setOnClickListener(
            ReplyClickListener(listener, reply)
        )
    }
}
