/*
 * Drives the live search on each text change in the search field. An empty field restores the
 * plain search icon, returns to history, and clears the suggestions and keyword forums. Other text
 * shows the delete icon, which SearchClearTouchListener hit-tests, and hides the building,
 * recent-forum and history sections. It also restarts the community query and, when mapData
 * exists, requests Places autocomplete predictions near its location.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.logging.AppLog
import com.privovio.realestate.R
import com.privovio.realestate.ui.search.SearchActivity
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {
    /**
     * Holds the latest QueryCommunityJob, which each keystroke cancels before launching the next
     * one.
     */
    private var communityJob: Job? = null

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val TAG = activity.TAG
        AppLog.log(
            3,
            TAG,
            "doOnTextChanged:$sequence"
        )
        if (sequence.isNullOrEmpty()) {
            activity.binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(activity, R.drawable.ic_icon_search),
                null
            )
            activity.showHistory()
            activity.clearSuggestions()
            activity.updateSuggestionVisibility()
            activity.hideKeywordForum()
        } else {
            activity.binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(activity, R.drawable.ic_icon_search_delete),
                null
            )

            AppLog.log(
                3,
                TAG,
                "hideRecentGroup"
            )

            // These idle sections stay hidden for as long as the field holds text.
            activity.binding.run {
                buildingContent.visibility = View.GONE
                searchRecentForumLayout.root.visibility = View.GONE
                historyContainer.visibility = View.GONE
            }

            sequence.toString().let { keyword ->
                with(activity.viewModel) {
                    AppLog.log(
                        3,
                        logTag,
                        "queryPlaceAutocomplete:$keyword"
                    )

                    communityJob?.cancel()
                    communityJob = viewModelScope.launch { QueryCommunityJob(this@with, keyword).invoke() }

                    // Without mapData no Places request is made, and only the community query
                    // runs.
                    mapData?.also {

                        // A new PlacesClient is created on every keystroke. Places must already be
                        // initialized, or createClient throws.
                        val client: PlacesClient = Places.createClient(context)
                        // The map's latLng sets the origin and TW limits results to Taiwan. The
                        // later setSessionToken call wins, so placesSessionToken is the token that
                        // is sent.
                        val request = FindAutocompletePredictionsRequest.builder()
                            .setOrigin(it.latLng)
                            .setCountries("TW")
                            .setSessionToken(sessionToken)
                            .setQuery(keyword)
                            .setSessionToken(placesSessionToken)
                            .build()

                        // Each listener receives the keyword this request was built from. A reply to
                        // a keyword typed over since is dropped.
                        client.findAutocompletePredictions(request)
                            .addOnSuccessListener { response ->
                                if (keyword == activity.binding.searchEditText.text.toString()) {
                                    // Failures reach PredictionFailureListener without this
                                    // keyword check.
                                    PredictionSuccessListener(this@with, keyword).onSuccess(response)
                                }
                            }
                            .addOnFailureListener(
                                PredictionFailureListener(
                                    this@with,
                                    keyword
                                )
                            )
                    }
                }
            }
        }
    }

}
