package app.realestate.usecase

import forum.article.ForumArticlePostModel
import java.math.BigDecimal

class GetPostCoroutine(private val useCase: ForumUseCase, private val postId: String, private val userId: String) {
    /**
     * A single post has no paging, so totalPostCount is 0 and cursor is "".
     */
    suspend operator fun invoke(): Result<ForumArticlePostModel> = useCase.networkInterface.fetchBuildingSeries(postId).map { data ->
        val thumbUrl = if (app.api.mutation.GetPost()?.medias()?.isNotEmpty() == true) app.api.mutation.GetPost()?.medias()?.firstOrNull()?.link() ?: "" else ""
        // A null author id never equals userId, so such posts are not marked as the user's.
        val isMyPost = app.api.mutation.GetPost()?.from()?.id() == userId
        // Missing id, message, name, picture or author id fall back to "", and liked falls back to
        // false.
        ForumArticlePostModel( totalPostCount = 0, cursor = "", id = app.api.mutation.GetPost()?.id() ?: "", message = app.api.mutation.GetPost()?.content() ?: "", likeCount = app.api.mutation.GetPost()?.likeCount(), commentCount = app.api.mutation.GetPost()?.commentCount(),
            createAt = (app.api.mutation.GetPost()?.createdAt() as BigDecimal).toLong(), name = app.api.mutation.GetPost()?.from()?.nickname() ?: "", picUrl = app.api.mutation.GetPost()?.from()?.profilePic()
                ?: "", thumbUrl = thumbUrl, defaultAcc = app.api.mutation.GetPost()?.from()?.id() ?: "", title = app.api.mutation.GetPost()?.title(), liked = app.api.mutation.GetPost()?.liked()
                ?: false, isMyPost = isMyPost)
    }
}
