/*
 * Renders each SearchResult it observes onto SearchActivity, with each subtype choosing its own
 * effect. An address result ends the screen and returns the address and coordinates to the caller.
 * The other subtypes refill an adapter, or set text and visibility on the activity's views. Most
 * list adapters are refilled by clearing and re-adding their backing list and then notifying a
 * full data change. The building list instead goes through submitList.
 */
package app.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import app.logging.AppLog
import app.community.model2.SearchBuildingModel
import app.search.history.SearchResult
import com.privovio.realestate.R
import com.privovio.realestate.ui.search.SearchActivity

class SearchStateObserver(private val activity: SearchActivity) : Observer<SearchResult> {
    /**
     * The full-list notifyDataSetChanged calls below would otherwise raise this lint warning.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(state: SearchResult) {
        val TAG = activity.TAG
        state.run {
            when (this) {
                is SearchResult.AddressResult -> {
                    Intent().apply {
                        // The pair's first value is stored under address, and the second under
                        // latlng.
                        putExtra("address", this@run.data.first)
                        // The cast picks the Parcelable overload of putExtra for the coordinates.
                        this@run.data.second.let { putExtra("latlng", it as Parcelable) }
                    }.run {
                        // The caller must check for RESULT_FIRST_USER, not RESULT_OK, to read this
                        // intent.
                        activity.setResult(Activity.RESULT_FIRST_USER, this)
                        activity.finish()
                    }
                }
                is SearchResult.AutocompleteResult -> {
                    // An empty prediction list clears the suggestions and shows the empty state
                    // rather than an empty list.
                    if (data.isEmpty()) {
                        activity.clearSuggestions()
                        activity.showEmptyState()
                    } else {
                        // New predictions replace the old ones wholesale, so none from an earlier
                        // keyword remain.
                        activity.binding.searchSuggestRecyclerView.visibility = View.VISIBLE
                        activity.updateSuggestionVisibility()
                        activity.searchResultAdapter.run {
                            predictions.clear()
                            predictions.addAll(data)
                            notifyDataSetChanged()
                        }
                    }
                }
                is SearchResult.SearchHistoryResult -> {
                    data.run {
                        AppLog.log(
                            3,
                            TAG,
                            "searchHistory:${data.size}"
                        )
                        activity.searchHistoryAdapter.run {
                            items.clear()
                            items.addAll(data)
                            notifyDataSetChanged()
                        }
                        // History is shown only after its adapter holds the new entries.
                        activity.showHistory()
                    }
                }
                is SearchResult.MyHouseAddressResult -> {
                    // Hides the go label and shows the house's address under the my-house title.
                    activity.binding.run {
                        goTextView.visibility = View.GONE
                        titleTextView.text = activity.getString(R.string.my_house)
                        addressTextView.text = data
                    }
                }
                is SearchResult.RecentCommunityForumResult -> {
                    data.run {
                        AppLog.log(
                            3,
                            TAG,
                            "recentForum:$this"
                        )
                        activity.recentForumAdapter.value.run {
                            communities.clear()
                            communities.addAll(data)
                            notifyDataSetChanged()
                        }
                    }
                }
                is SearchResult.SearchCommunityForumResult -> {
                    data.run {
                        AppLog.log(
                            3,
                            TAG,
                            "keywordForum:$this"
                        )
                        // An empty keyword-forum list hides the whole section instead of showing
                        // it empty.
                        if (this.isNotEmpty()) {
                            activity.binding.searchKeywordForum.root.visibility = View.VISIBLE
                            activity.keywordForumAdapter.value.run {
                                communities.clear()
                                communities.addAll(data)
                                notifyDataSetChanged()
                            }
                        } else {
                            activity.hideKeywordForum()
                        }
                    }
                }
                is SearchResult.MyBuildingResult -> {
                    // Copies the buildings and appends one placeholder that has blank fields and
                    // the AddBuildingItemType type. The list therefore always ends in an
                    // add-building entry: zero buildings give a one-item list, and three give
                    // four.
                    data.toMutableList().apply {
                        val item = SearchBuildingModel(
                            "",
                            "",
                            "",
                            "",
                            "",
                            type = SearchBuildingModel.BuildingType.AddBuildingItemType
                        )
                        add(item)
                    }.run {
                        // Each call passes a new list object, so submitList diffs it against the
                        // adapter's current list.
                        activity.searchBuildingAdapter.value.submitList(this)
                    }
                }
            }
        }
    }
}
