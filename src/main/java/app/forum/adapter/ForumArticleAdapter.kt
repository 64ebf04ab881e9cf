/*
 * Shows forum article posts as RecyclerView rows, one per ForumArticlePostModel, with ListAdapter
 * diffing submitted lists through ForumArticleDiffCallback. The optional listeners given to the
 * adapter are handed to every holder it creates. Each bind passes the holder and its post to
 * CallbackClickListener, once for the row and once for the more button. Each bind also resets the
 * visibility and text of every view, because holders are recycled between posts.
 */
package app.forum.adapter

import unnamed.CallbackClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import forum.article.ForumArticlePostModel
import app.map.RelativeTimeFormatter
import app.ui.binding.AdapterForumArticleBinding
import com.bumptech.glide.Glide
import com.privovio.realestate.R

class ForumArticleAdapter(private val itemClickListener: ((ForumArticlePostModel) -> Unit)? = null
                          , private val moreClickListener: ((ForumArticlePostModel) -> Unit)? = null)
    : ListAdapter<ForumArticlePostModel, RecyclerView.ViewHolder>(ForumArticleDiffCallback()) {

    /**
     * Carries the listeners so that code given the holder can reach them.
     */
    class ForumArticleViewHolder(val binding: AdapterForumArticleBinding
                                 , @JvmField val itemClickListener: ((ForumArticlePostModel) -> Unit)? = null
                                 , @JvmField val moreClickListener: ((ForumArticlePostModel) -> Unit)? = null)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterForumArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ForumArticleViewHolder(binding, itemClickListener, moreClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ForumArticleViewHolder){
            // The item is read by position, the holder's position within this adapter rather than
            // in any enclosing adapter.
            val setReplyNotifyItem = getItem(position) as ForumArticlePostModel
            binding.root.apply {
                // The row and more-button handlers get the same holder and post, told apart only
                // by the first argument: 0 here and 1 below.
                setOnClickListener(CallbackClickListener(0, holder, setReplyNotifyItem))
                // The avatar is cropped to a circle and shows a placeholder until it loads.
                with(Glide.with(context)) {
                    //設置資料
                    val getAvatarUrl =
                        this@with
                            .load(setReplyNotifyItem.fromHeadImageUrl)
                            .circleCrop()
                            .placeholder(R.drawable.pic)
                    getAvatarUrl.into(binding.avatarImageView)
                    binding.nameTextView.text = setReplyNotifyItem.fromNickName
                }
                binding.forumTitleTextView.text = setReplyNotifyItem.title
                //設置圖片
                when (setReplyNotifyItem.thumbnailUrl.isNullOrEmpty()) {
                    true -> {
                        // A null or empty thumbnailUrl hides the image (GONE), so the row
                        // collapses and a recycled holder cannot keep an earlier post's picture.
                        binding.articleImageView.isVisible = false
                    }
                    false -> {
                        // The image is shown again here, since a holder hidden for one post may be
                        // reused for a post with a thumbnail.
                        binding.articleImageView.isVisible = true
                        Glide
                            .with(context)
                            .load(setReplyNotifyItem.thumbnailUrl)
                            .placeholder(R.drawable.path_2_oval_mask)
                            .into(binding.articleImageView)
                    }
                }
                // The resource string serves as a format pattern, with the count as its only
                // argument.
                binding.likeTextView.text = context.getString(R.string.like_count).format(setReplyNotifyItem.likeCount)
                binding.replyTextView.text = context.getString(R.string.reply_count).format(setReplyNotifyItem.commentCount)
                // A null createAt clears the text, so a recycled row does not keep another post's
                // time.
                with(setReplyNotifyItem.createAt){
                    if (this != null) {
                        val createAtLong = toLong()
                        binding.agoTextView.text = RelativeTimeFormatter(context).formatTimeAgo(createAtLong)
                    } else {
                        binding.agoTextView.text = ""
                    }
                }
                // isInvisible keeps the button's space in the layout when isMyPost is false, and
                // the listener is set either way.
                binding.moreContainer.isInvisible = !setReplyNotifyItem.isMyPost
                binding.moreContainer.setOnClickListener(CallbackClickListener(1, holder, setReplyNotifyItem))
            }
        }
    }

    class ForumArticleDiffCallback : DiffUtil.ItemCallback<ForumArticlePostModel>() {
        /**
         * Posts match when creation time and author id are equal, and areContentsTheSame then
         * decides via == whether to rebind.
         */
        override fun areItemsTheSame(oldItem: ForumArticlePostModel, newItem: ForumArticlePostModel): Boolean {
            return oldItem.createAt == newItem.createAt &&
                    oldItem.createUserId == newItem.createUserId
        }

        override fun areContentsTheSame(oldItem: ForumArticlePostModel, newItem: ForumArticlePostModel): Boolean = oldItem == newItem

    }
}
