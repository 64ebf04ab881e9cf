/*
 * Posts a comment to a forum through the network interface and maps a successful response into a
 * ForumReplyModel. A failure passes through in the Result unchanged. Any missing response field
 * defaults to an empty string or zero.
 */
package app.realestate.usecase

import forum.reply.ForumReplyModel
import java.math.BigDecimal

internal suspend fun ForumUseCase.postCommentContinuation(
    forumId: String,
    content: String
): Result<ForumReplyModel> {
    return networkInterface
        .commentOnPost(forumId, content)
        .map { data ->
            ForumReplyModel(
                data.commentOnPost?.from?.profilePic ?: "",
                data.commentOnPost?.from?.nickname ?: "",
                (data.commentOnPost?.createdAt as BigDecimal?)?.toLong() ?: 0L,
                data.commentOnPost?.message ?: "",
                data.commentOnPost?.id ?: "",
                "",
                true,
            )
        }
}
