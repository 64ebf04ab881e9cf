/*
 * Shows a placeholder row when an article has no comments, controlled by a list of Boolean flags.
 * A holder is built only after the empty-state label and the left and right guidelines are all
 * found in the inflated layout. Binding turns each flag into visibility and height: VISIBLE with
 * wrap-content for true, GONE with zero height for false. Equal flags diff as the same item, so an
 * unchanged list leaves the row alone.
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
import app.ui.binding.GuidelineSplitBinding
import com.privovio.realestate.R

class NoCommentAdapter : ListAdapter<Boolean, NoCommentAdapter.NoCommentViewHolder>(
    BooleanDiffCallback()
) {

    class NoCommentViewHolder(val binding: GuidelineSplitBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoCommentViewHolder {
        /**
         * The row is inflated against the parent without attaching it, since the RecyclerView adds
         * it later.
         */
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_no_comment, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var missingId = R.id.empty_textView
        /**
         * Each successful lookup moves missingId on to the next id, so it always names the view
         * that failed.
         */
        val textView: TextView? = view.findViewById(R.id.empty_textView)
        if (textView != null) {
            missingId = R.id.left_guideLine
            val leftGuideline: Guideline? = view.findViewById(R.id.left_guideLine)
            if (leftGuideline != null) {
                missingId = R.id.right_guideLine
                val rightGuideline: Guideline? = view.findViewById(R.id.right_guideLine)
                if (rightGuideline != null) {
                    // The root must be a ConstraintLayout, or the cast fails with
                    // ClassCastException.
                    return NoCommentViewHolder(
                        GuidelineSplitBinding(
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
         * Every missing-view path ends here and throws instead of creating a holder with absent
         * views.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: NoCommentViewHolder, position: Int) {
        // position is relative to this adapter, not to any outer adapter it is combined with.
        val shouldShow = getItem(position)
        holder.binding.root.apply {
            visibility = if (shouldShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Setting height 0 as well as GONE makes a reused holder collapse fully, and passing
            // the params back through the setter triggers a new layout.
            layoutParams = layoutParams.also { params ->
                params.height = if (!shouldShow) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Equality of the two flags decides both identity and contents, so a flip from false to true
     * is a removal plus an insertion.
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
