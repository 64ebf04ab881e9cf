/*
 * Shows announcement entries in a RecyclerView, each as a title and a message. ListAdapter
 * compares old and new lists through FollowAnnounceDiffCallback and updates only the rows that
 * changed. onCreateViewHolder inflates the row layout and builds the binding by looking up each
 * view by id. onBindViewHolder then copies the item's title and message into that binding.
 */
package app.follow.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdapterFollowAnnounceBinding
import com.privovio.realestate.R
import com.privovio.realestate.model.config.FollowAnnounceModel

class FollowAnnounceAdapter : ListAdapter<FollowAnnounceModel, FollowAnnounceAdapter.FollowAnnounceViewHolder>(
    FollowAnnounceDiffCallback()
) {
    class FollowAnnounceViewHolder(val binding: AdapterFollowAnnounceBinding) : RecyclerView.ViewHolder(binding.root)
    class FollowAnnounceDiffCallback : DiffUtil.ItemCallback<FollowAnnounceModel>() {
        /**
         * Only title and message are compared, because they are the only fields this row displays,
         * so a change in any other field does not rebind the row.
         */
        override fun areContentsTheSame(
            oldItem: FollowAnnounceModel,
            newItem: FollowAnnounceModel
        ) = oldItem.title == newItem.title && oldItem.message == newItem.message

        /**
         * Identity is decided by the model's own equality, so what counts as the same entry
         * depends entirely on how FollowAnnounceModel defines equals.
         */
        override fun areItemsTheSame(
            oldItem: FollowAnnounceModel,
            newItem: FollowAnnounceModel
        ) = oldItem == newItem
    }

    override fun onBindViewHolder(holder: FollowAnnounceViewHolder, position: Int) {
        val item = getItem(position)

        val message = item.message
        val title = item.title

        with(holder.binding) {
            notifyTitleTextView.text = title
            messageTextView.text = message
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowAnnounceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_follow_announce, parent, false)

        // Looks up a view of the layout and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The cast throws ClassCastException if the root of adapter_follow_announce is not a
        // ConstraintLayout, and each requireView throws if its id is absent from that layout.
        return FollowAnnounceViewHolder(
            AdapterFollowAnnounceBinding(
                root = view as ConstraintLayout,
                messageTextView = requireView(R.id.message_textView),
                notifyTitleTextView = requireView(R.id.notify_title_textView),
                view)
        )
    }
}
