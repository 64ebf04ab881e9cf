/*
 * Shows forum communities as a list of cards, each showing its title. The caller fills the public
 * communities list and must notify the adapter itself. onCreateViewHolder inflates the card and
 * builds the binding by hand. onBindViewHolder sets the title and attaches a
 * ForumCommunityClickListener holding this adapter and the bound position. On a tap, that listener
 * reads the community at that position and passes it to itemClickListener, if one was given.
 */
package app.search.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterForumCommunityBinding
import app.community.model2.ForumCommunity
import com.privovio.realestate.R

/**
 * 討論區-里headline
 */
class ForumCommunityAdapter(val itemClickListener: ((ForumCommunity) -> Unit)? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount, binding and the click listener all read this list, so after changing it the
     * adapter must be notified, or rows and click positions go stale.
     */
    val communities = mutableListOf<ForumCommunity>()

    class ForumCommunityViewHolder constructor(val adapterForumCommunityBinding: AdapterForumCommunityBinding) :
        RecyclerView.ViewHolder(adapterForumCommunityBinding.root)

    override fun getItemCount(): Int {
        return communities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ForumCommunityViewHolder
        val forumCommunity = communities[position]
        viewHolder.adapterForumCommunityBinding.communityTitleTextView.text = forumCommunity.title
        // The listener keeps the position from this bind rather than asking the holder later, so
        // it indexes communities as they stood when the row was last bound.
        viewHolder.itemView.setOnClickListener(
            ForumCommunityClickListener(
                adapter = this,
                position = position
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_forum_community, parent, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.community_title_textView
        val communityTitleTextView = view.findViewById<TextView>(R.id.community_title_textView)
        if (communityTitleTextView != null) {
            // missingId is moved forward before each lookup, so the exception names the view that
            // came back null; for example, a found title but a null sub view reports sub_textView.
            missingId = R.id.sub_textView
            val subTextView = view.findViewById<TextView>(R.id.sub_textView)
            if (subTextView != null) {
                // The root is cast to CardView, so a layout with another root type throws
                // ClassCastException here instead of the missing-view message.
                val binding = AdapterForumCommunityBinding(view as CardView, communityTitleTextView, subTextView)
                return ForumCommunityViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
