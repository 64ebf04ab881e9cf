/*
 * Handles a tap on a community row by passing the community at its stored position to the
 * adapter's optional callback.
 */
package app.search.list

import android.view.View

class ForumCommunityClickListener(private val adapter: ForumCommunityAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.invoke(adapter.communities[position])
    }
}
