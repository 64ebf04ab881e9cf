/*
 * A closed set of search outcomes, so a `when` over it can be checked for exhaustiveness. Four
 * variants carry data: the raw map response, a community list, an error message and a nickname.
 * The other eight are bare progress or state markers.
 */
package app.community.model

import com.privovio.realestate.model.network.model.ResponseMapSimple

sealed class SearchResult {

    data class Success(val result: ResponseMapSimple) : SearchResult()

    data class CommunitySuccess(val listCommunity: List<CommunityModel>) : SearchResult()

    object Started : SearchResult()

    object Finished : SearchResult()

    data class ErrorWithMessage(val message: String) : SearchResult()

    object Pending : SearchResult()

    object Refreshing : SearchResult()

    object Cancelled : SearchResult()

    object Empty : SearchResult()

    object Waiting : SearchResult()

    object Ready : SearchResult()

    data class RadiusFollowSuccess(val nickname: String) : SearchResult()
}
