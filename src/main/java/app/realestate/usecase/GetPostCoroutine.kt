/*
 * Loads a single post and maps it into a ForumArticlePostModel. Missing text fields become empty
 * strings and a missing liked flag becomes false. Failures from getPost pass through the Result
 * unchanged.
 */
package app.realestate.usecase

import forum.article.ForumArticlePostModel
import java.math.BigDecimal

class GetPostCoroutine(private val useCase: ForumUseCase, private val postId: String, private val userId: String) {
    suspend operator fun invoke(): Result<ForumArticlePostModel> = useCase.networkInterface.getPost(postId).map { data ->
        val thumbUrl = if (data.getPost?.medias?.isNotEmpty() == true) data.getPost?.medias?.firstOrNull()?.link ?: "" else ""
        val isMyPost = data.getPost?.from?.id == userId
        ForumArticlePostModel( totalCount = 0, cursor = "", id = data.getPost?.id ?: "", content = data.getPost?.content ?: "", likeCount = data.getPost?.likeCount, commentCount = data.getPost?.commentCount,
            createAt = (data.getPost?.createdAt as BigDecimal?)?.toLong(), fromNickName = data.getPost?.from?.nickname ?: "", fromHeadImageUrl = data.getPost?.from?.profilePic
                ?: "", thumbnailUrl = thumbUrl, createUserId = data.getPost?.from?.id ?: "", title = data.getPost?.title, isLiked = data.getPost?.liked
                ?: false, isMyPost = isMyPost)
    }
}
