/*
 * A search screen that a map fragment starts for a result. Typed text feeds Places autocomplete
 * suggestions. Alongside these, the screen lists search history, the user's buildings, and recent
 * and keyword community forums, each in its own RecyclerView. onCreate copies the "map_data" extra
 * into the view model, wires the views to small listener objects that are given this activity, and
 * observes the buildings, loading and empty LiveData; onPostCreate then fetches the user's houses.
 * A choice leaves through onPredictionClick (a Places fetch), onAddressClick (posting to
 * buildingsMutable), openAddHouse or a login. The companion helpers let the listener objects reach
 * the binding and the empty views.
 */
package com.privovio.realestate.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DialogFactory
import app.edit.house.EditHouseFragment
import app.realestate.usecase.AppSettings
import app.search.AddHouseAction
import app.search.ClearHistoryClickListener
import app.search.CommunityForumClickAction
import app.search.MyHouseClickAction
import app.search.PlaceFailureListener
import app.search.PlaceSuccessListener
import app.search.SearchClearTouchListener
import app.search.SearchEditorActionListener
import app.search.SearchHistoryClickAction
import app.search.SearchStateObserver
import app.search.SearchTextWatcher
import app.search.SearchViewModel
import app.search.history.SearchHistoryModel
import app.search.history.SearchResult
import app.search.list.ForumCommunityAdapter
import app.search.list.SearchBuildingAdapter
import app.search.list.SearchHistoryAdapter
import app.search.list.SearchResultAdapter
import app.tracking.event.estate.EstateFrom
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.privovio.realestate.databinding.ActivitySearchBinding
import com.privovio.realestate.model.HouseData
import com.privovio.realestate.ui.account.modle.UserInfo
import com.privovio.realestate.ui.map.model.MapData
import com.privovio.realestate.view.base.BaseLoginActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.SearchClickListener
import unnamed.SearchObserver

/**
 * Search from the map: places (Places autocomplete), communities' forums, my buildings and the
 * search history. A chosen place goes back to the map as RESULT_FIRST_USER with "address" and
 * "latlng"; an added house as 2 with "BUNDLE_HOUSE_DATA"; a login as 3.
 */
class SearchActivity : BaseLoginActivity(), SearchResultAdapter.ResultClickListener,
    SearchHistoryAdapter.HistoryClickListener {

    @JvmField
    val TAG: String = SearchActivity::class.java.simpleName
    lateinit var binding: ActivitySearchBinding
    val viewModel: SearchViewModel by viewModel()
    /**
     * Injected lazily under the name userUseCase; Koin resolves AppSettings only when the value is
     * first read.
     */
    val userUseCase: Lazy<AppSettings> = inject()
    val dialogFactory: Lazy<DialogFactory> = inject()
    /**
     * Both adapters are given this activity as their click listener, so result taps arrive in
     * onPredictionClick and history taps in onAddressClick.
     */
    val searchResultAdapter = SearchResultAdapter(this)
    val searchHistoryAdapter = SearchHistoryAdapter(this)
    /**
     * Both forum lists use the same adapter class and differ only in the click action passed in.
     */
    val recentForumAdapter = lazy { ForumCommunityAdapter(SearchHistoryClickAction(this)) }
    val keywordForumAdapter = lazy { ForumCommunityAdapter(CommunityForumClickAction(this)) }
    val searchBuildingAdapter = lazy { SearchBuildingAdapter(MyHouseClickAction(this), AddHouseAction(this)) }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchActivity> {
            // Ignores the parcel and returns a new activity instance that has not gone through
            // onCreate.
            override fun createFromParcel(source: Parcel) = SearchActivity()
            override fun newArray(size: Int) = arrayOfNulls<SearchActivity>(size)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, mapData: MapData) {
            val intent = Intent(fragment.requireContext(), SearchActivity::class.java)
            // The calling fragment must match request code 7 in its onActivityResult to receive
            // this screen's result codes.
            fragment.startActivityForResult(intent.putExtra("map_data", mapData), 7)
        }

        @JvmStatic
        fun bindingOf(activity: SearchActivity) = activity.binding

        @JvmStatic
        fun getBinding(activity: SearchActivity) = activity.binding

        /** Takes the first suggestion for the typed text. */
        @JvmStatic
        fun submitSearch(activity: SearchActivity) {
            // With predictions [A, B], A is chosen, and its full text is passed as the label; the
            // null CharacterStyle gives plain text. With no predictions, nothing happens.
            activity.searchResultAdapter.predictions.firstOrNull()?.let {
                activity.onPredictionClick(it, it.getFullText(null).toString())
            }
        }

        @JvmStatic
        fun showEmptyView(activity: SearchActivity) {
            activity.binding.emptyTextView.visibility = View.VISIBLE
        }

        @JvmStatic
        fun showEmptyHint(activity: SearchActivity) {
            activity.binding.emptyHintTextView.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hideEmptyView(activity: SearchActivity) {
            activity.binding.emptyTextView.visibility = View.GONE
            activity.binding.emptyHintTextView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, the view model keeps whatever mapData it already held.
        intent.getParcelableExtra<MapData>("map_data")?.let { viewModel.mapData = it }
        with(binding) {
            backImageView.setOnClickListener(SearchClickListener(1, this@SearchActivity))
            searchImageView.setOnClickListener(SearchClickListener(2, this@SearchActivity))
            // A tap on the root goes to SearchClickListener with index 0, while back and search
            // use 1 and 2.
            root.setOnClickListener(SearchClickListener(0, this@SearchActivity))
            searchEditText.addTextChangedListener(SearchTextWatcher(this@SearchActivity))
            searchEditText.setOnTouchListener(SearchClearTouchListener(this@SearchActivity))
            searchEditText.setOnEditorActionListener(SearchEditorActionListener(this@SearchActivity))
            clearHistoryTextView.setOnClickListener(ClearHistoryClickListener(this@SearchActivity))
            // The quick-search card opens the same add-house dialog as the building list's add
            // action.
            openQuickSearchCardView.setOnClickListener { openAddHouse() }
            searchSuggestRecyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
            searchSuggestRecyclerView.adapter = searchResultAdapter
            historyRecyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
            historyRecyclerView.adapter = searchHistoryAdapter
            // The building list scrolls horizontally, unlike the other lists on this screen.
            buildingRecyclerView.layoutManager =
                LinearLayoutManager(this@SearchActivity, LinearLayoutManager.HORIZONTAL, false)
            buildingRecyclerView.adapter = searchBuildingAdapter.value
            searchRecentForumLayout.recyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
            searchRecentForumLayout.recyclerView.adapter = recentForumAdapter.value
            searchKeywordForum.recyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
            searchKeywordForum.recyclerView.adapter = keywordForumAdapter.value
        }
        viewModel.buildings.observe(this, SearchStateObserver(this))
        viewModel.loading.observe(this, SearchObserver<Boolean>(0, this))
        viewModel.empty.observe(this, SearchObserver<Boolean>(1, this))
    }

    /** Fetched once the observers are active, so that none of its several results is missed. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        viewModel.fetchMyHouse()
    }

    /** Fetches the chosen place; PlaceSuccessListener saves it in the history and returns it. */
    override fun onPredictionClick(prediction: AutocompletePrediction, text: String) {
        // Asks only for LAT_LNG, so the fetched Place carries coordinates. The address shown comes
        // from the text argument, not from the Place.
        val request = FetchPlaceRequest.newInstance(prediction.placeId, listOf(Place.Field.LAT_LNG))
        // A new Places client is created on each tap. The success or failure listener runs later,
        // once the fetch completes.
        Places.createClient(this).fetchPlace(request)
            .addOnSuccessListener(PlaceSuccessListener(viewModel, text, prediction))
            .addOnFailureListener(PlaceFailureListener(viewModel))
    }

    override fun onAddressClick(searchHistoryModel: SearchHistoryModel) {
        // A history entry skips the Places fetch: its saved address and coordinates are posted
        // straight to buildingsMutable as an AddressResult.
        viewModel.buildingsMutable.value =
            SearchResult.AddressResult(searchHistoryModel.address to searchHistoryModel.latLng)
    }

    override fun onUserInfoReceived(info: UserInfo) {
        // Result code 3 carries no data; the caller only learns that a login happened.
        setResult(3)
        finish()
    }

    fun openAddHouse() {
        // The dialog opens on an empty HouseData tagged EstateFrom.SEARCH. The listener is set
        // before show, so no callback can be missed.
        EditHouseFragment.newInstance(HouseData(), EstateFrom.SEARCH).apply {
            listener = object : EditHouseFragment.HouseSearchCallback {
                override fun onHouseAdded(houseData: HouseData) {
                    setResult(2, Intent().putExtra("BUNDLE_HOUSE_DATA", houseData))
                    finish()
                }

                // An edit is returned exactly like an add, with result 2; a delete is ignored and
                // leaves the screen open.
                override fun onHouseEdited(houseData: HouseData) = onHouseAdded(houseData)

                override fun onHouseDeleted(houseId: String) {}
            }
        }.show(supportFragmentManager, EditHouseFragment::class.java.simpleName)
    }

    /** History and the recent communities show only while the field is empty. */
    fun showHistory() {
        binding.historyContainer.visibility = View.VISIBLE
        binding.buildingContent.visibility = View.VISIBLE
        binding.searchRecentForumLayout.root.visibility = View.VISIBLE
        hideEmptyView(this)
    }

    fun clearSuggestions() {
        // Clears the list in place and asks for a full rebind, since the adapter cannot tell which
        // rows went away.
        searchResultAdapter.predictions.clear()
        searchResultAdapter.notifyDataSetChanged()
    }

    /**
     * Null text counts as empty, so the suggestions list is hidden until something is typed.
     */
    fun updateSuggestionVisibility() {
        binding.searchSuggestRecyclerView.visibility =
            if (binding.searchEditText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showEmptyState() {
        // Only emptyTextView is shown here; the hint stays as it was.
        binding.searchSuggestRecyclerView.visibility = View.GONE
        showEmptyView(this)
    }

    fun hideKeywordForum() {
        binding.searchKeywordForum.root.visibility = View.GONE
    }

    // The login callback carries no state of its own; only a presence marker is written.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
