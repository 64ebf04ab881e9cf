/*
 * Shows or collapses one title row above the comments, driven by a list of Boolean flags. Each
 * holder inflates the title layout and checks that its label and both guidelines exist before
 * wrapping them in a binding. On bind, a true flag makes the row visible at wrap-content height,
 * and a false flag hides it at zero height. Flags are diffed by value, so resubmitting an
 * unchanged flag causes no rebind.
 */
package app.forum.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GuidelineLabelBinding
import com.privovio.realestate.R

class AllCommentTitleAdapter : ListAdapter<Boolean, AllCommentTitleAdapter.AllCommentTitleViewHolder>(
    BooleanDiffCallback()
) {

    class AllCommentTitleViewHolder(val binding: GuidelineLabelBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AllCommentTitleViewHolder {
        /**
         * attachToRoot is false because the RecyclerView attaches the row itself; the parent is
         * passed only so the root's layout params are built for it.
         */
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_all_comment_title,
            parent,
            false
        )
        // Tracks the id being looked up so a missing view can be reported by name
        var missingId = R.id.all_reply_textView
        /**
         * Views are looked up in a fixed order (label, left guideline, right guideline), and the
         * first one that is absent ends the chain.
         */
        val textView: TextView? = view.findViewById(R.id.all_reply_textView)
        if (textView != null) {
            missingId = R.id.left_guideLine
            val leftGuideline: Guideline? = view.findViewById(R.id.left_guideLine)
            if (leftGuideline != null) {
                missingId = R.id.right_guideLine
                val rightGuideline: Guideline? = view.findViewById(R.id.right_guideLine)
                if (rightGuideline != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return AllCommentTitleViewHolder(
                        GuidelineLabelBinding(
                            view as ConstraintLayout,
                            textView,
                            leftGuideline,
                            rightGuideline
                        )
                    )
                }
            }
        }
        /**
         * Reached only when a lookup returned null, so missingId still holds that view's id; a
         * layout without the right guideline reports right_guideLine.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: AllCommentTitleViewHolder, position: Int) {
        // position is relative to this adapter, not to any outer adapter it is combined with.
        val shouldShow = getItem(position)
        holder.binding.root.apply {
            // GONE alone hides the row; the zero height set below keeps a recycled hidden row from
            // reserving space.
            visibility = if (shouldShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Reassigning the same params object through the setter makes the view lay out again
            // with the new height.
            layoutParams = layoutParams.also { params ->
                params.height = if (!shouldShow) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Items are bare Booleans, so identity and contents are both plain equality; a change from
     * true to false counts as a different item, not an update.
     */
    class BooleanDiffCallback : DiffUtil.ItemCallback<Boolean>() {
        override fun areContentsTheSame(
            oldItem: Boolean,
            newItem: Boolean
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
            return oldItem == newItem
        }

    }
}
