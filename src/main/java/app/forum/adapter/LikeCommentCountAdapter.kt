/*
 * Displays like and comment counts as list rows, each filling two text views from one
 * ForumArticleLikeCommentModel, while ListAdapter diffs submitted lists with
 * LikeCommentCountDiffCallback.
 */
package app.forum.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import forum.article.ForumArticleLikeCommentModel
import app.ui.binding.AdapterArticleLikeCommentCountBinding
import com.privovio.realestate.R

class LikeCommentCountAdapter : ListAdapter<ForumArticleLikeCommentModel, RecyclerView.ViewHolder>(
    LikeCommentCountDiffCallback()) {

    class LikeCommentCountViewHolder(val binding: AdapterArticleLikeCommentCountBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterArticleLikeCommentCountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LikeCommentCountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as LikeCommentCountViewHolder){
            // The item is read by position, the holder's position within this adapter rather than
            // in any enclosing adapter.
            val setLikeCommentCountItem = getItem(position) as ForumArticleLikeCommentModel
            binding.root.apply {
                // Both resource strings are used as format patterns with the count as their single
                // argument.
                binding.likeTextView.text = context.getString(R.string.like_count)
                    .format(setLikeCommentCountItem.likeCount)
                binding.replyTextView.text = context.getString(R.string.reply_count)
                    .format(setLikeCommentCountItem.commentCount)
            }
        }
    }

    class LikeCommentCountDiffCallback : DiffUtil.ItemCallback<ForumArticleLikeCommentModel>() {
        override fun areItemsTheSame(oldItem: ForumArticleLikeCommentModel, newItem: ForumArticleLikeCommentModel): Boolean {
            // Identity is taken from the counts themselves, so when either count changes, DiffUtil
            // treats the old and new entries as different items: a removal plus an insertion
            // rather than one changed row.
            return oldItem.likeCount == newItem.likeCount && oldItem.commentCount == newItem.commentCount
        }

        /**
         * This runs only after areItemsTheSame matched, when both counts are already equal, and ==
         * then compares any remaining fields.
         */
        override fun areContentsTheSame(oldItem: ForumArticleLikeCommentModel, newItem: ForumArticleLikeCommentModel): Boolean = oldItem == newItem

    }
}
