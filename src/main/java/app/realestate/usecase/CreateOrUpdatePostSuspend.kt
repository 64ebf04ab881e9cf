/*
 * Sends a forum post create-or-update request and turns the returned mutation data into a
 * ForumArticlePostModel. Image links become IMAGE media inputs, and the id, board, title and media
 * are wrapped as optional GraphQL inputs. The caller receives the mapped Result.
 */
package app.realestate.usecase

import app.api.mutation.CreateOrUpdatePostMutation
import app.post.request.MediaInputType
import app.post.request.MediaType
import app.post.request.PostInput
import com.apollographql.apollo.api.Input
import forum.article.ForumArticlePostModel
import java.math.BigDecimal

class CreateOrUpdatePostSuspend(
    private val repository: ForumUseCase,
    private val imageLinks: List<String>,
    private val postId: String,
    private val boardId: String,
    private val content: String,
    private val title: String? = null
) {
    suspend operator fun invoke(): Result<ForumArticlePostModel> {
        val medias = imageLinks.map {
            checkNotNull(it) { "link == null" }
            // Each link is tagged as an IMAGE, so any video or other media passed here would be
            // sent as an image.
            MediaInputType(
                it,
                Input.fromNullable(MediaType.IMAGE)
            )
        }
        checkNotNull(content) { "content == null" }
        // PostInput is Java: id, boardId, content, title, medias in that order.
        val postInputType = PostInput(
            Input.fromNullable(postId),
            Input.fromNullable(boardId),
            content,
            Input.fromNullable(title),
            Input.fromNullable(medias)
        )
        val result = repository.networkInterface.createOrUpdatePost(postInputType)
        return result.map {
            val data =
                it as CreateOrUpdatePostMutation.Data
            // A response without a post throws instead of yielding a model.
            val post = data.post ?: throw Exception("Data is null")
            val imageLink =
                post.medias?.firstOrNull()?.link ?: ""
            val time = post.createdAt as BigDecimal
            // toLong drops any fractional part, so a createdAt of 12.9 becomes 12.
            val createdAt = time.toLong()
            // The first two positional values are fixed at 0 and an empty string, and isLiked is
            // always false here.
            ForumArticlePostModel(
                0,
                "",
                id = post.id,
                content = post.content,
                likeCount = post.likeCount,
                commentCount = post.commentCount,
                createAt = createdAt,
                fromNickName = post.from?.nickname,
                fromHeadImageUrl = post.from?.profilePic,
                thumbnailUrl = imageLink,
                createUserId = post.from?.id,
                title = post.title,
                isLiked = false,
                true
            )
        }
    }
}
