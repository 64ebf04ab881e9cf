/*
 * Logs the request, then fetches up to 10 comments of a post after a cursor and maps each edge to
 * a ForumReplyModel. A reply is flagged as the user's own when its sender id equals userId.
 */
package app.realestate.usecase

import android.util.Log
import forum.reply.ForumReplyModel
import java.math.BigDecimal
import app.log.Logger

class GetPostCommentCoroutine(private val useCase: ForumUseCase, private val postId: String, private val cursor: String, private val userId: String) {
    suspend operator fun invoke(): Result<List<ForumReplyModel>> {
        useCase.apply {
            Logger.log(Log.DEBUG, tag, "getPostComment: $postId , $cursor")
        }
        return useCase.networkInterface.getPostComments(postId, cursor, 10).map { data ->
            data.getPost?.comments?.edges?.map {
                val from = it.node?.from
                ForumReplyModel( from?.profilePic ?: "", from?.nickname ?: "", (it.node?.createdAt as BigDecimal).toLong(),
                    it.node.message, it.node?.id ?: "", it.cursor, from?.id == userId)
            } ?: emptyList()
        }
    }
}
