/*
 * Closed set of follow outcomes: initial, finished, a failure carrying a message, or a possibly
 * null announce model.
 */
package app.forum.follow

import com.privovio.realestate.model.config.FollowAnnounceModel

sealed class FollowResult {
    object Initial : FollowResult()
    object Finished : FollowResult()
    data class ErrorWithMessage(val message: String) : FollowResult()
    data class FollowAnnounce(
        val data: FollowAnnounceModel?
    ) : FollowResult()
}
