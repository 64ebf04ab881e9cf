/*
 * Closed set of result variants the search screen can receive, each wrapping one payload: building
 * lists, forum lists, a single address string, history entries, Places autocomplete predictions or
 * an address with coordinates. Being sealed, a when over SearchResult can cover all seven variants
 * without an else branch.
 */
package app.search.history

import app.community.model2.ForumCommunity
import app.community.model2.SearchBuildingModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction

sealed class SearchResult {

    data class MyBuildingResult(
        val data: List<SearchBuildingModel>,
    ) : SearchResult()

    data class RecentCommunityForumResult(
        val data: List<ForumCommunity>,
    ) : SearchResult()

    data class SearchCommunityForumResult(
        val data: List<ForumCommunity>,
    ) : SearchResult()

    /**
     * Carries one address string rather than a list, unlike the list-based variants.
     */
    data class MyHouseAddressResult(
        val data: String,
    ) : SearchResult()

    data class SearchHistoryResult(
        val data: List<SearchHistoryModel>,
    ) : SearchResult()

    /**
     * Holds predictions from the Google Places SDK.
     */
    data class AutocompleteResult(
        val data: List<AutocompletePrediction>,
    ) : SearchResult()

    /**
     * first is the address text and second its map coordinates.
     */
    data class AddressResult(
        val data: Pair<String, LatLng>,
    ) : SearchResult()
}
