/*
 * Fetches one page of a board after a cursor, requesting a page size of 10, and maps each edge
 * into a ForumArticlePostModel. Because the network Result is transformed with map, a failure
 * passes through untouched. The page's total count is copied onto every item, and isMyPost
 * compares each author id with userId.
 */
package app.realestate.usecase

import forum.article.ForumArticlePostModel
import java.math.BigDecimal

class GetForumBoardCoroutine(private val useCase: ForumUseCase, private val boardId: String, private val cursor: String, private val userId: String) {
    suspend operator fun invoke(): Result<List<ForumArticlePostModel>> = useCase.networkInterface.getBoard(boardId, cursor, 10).map { posts ->
        val tempList = mutableListOf<ForumArticlePostModel>()
        // A missing board or posts node gives a total of 0.
        val numberOfPosts = posts.board?.posts?.totalCount ?: 0
        val newList = posts.board?.posts?.edges?.map {
            val thumbUrl = if (it.node?.medias?.isNotEmpty() == true) it.node?.medias?.firstOrNull()?.link ?: "" else ""
            val isMyPost = it.node?.author?.id == userId
            // createdAt is a custom scalar delivered as BigDecimal
            ForumArticlePostModel(
                totalCount = numberOfPosts, cursor = it.cursor, id = it.node?.id, content = it.node?.content, likeCount = it.node?.likeCount,
                commentCount = it.node?.commentCount, createAt = (it.node?.createdAt as BigDecimal).toLong(), fromNickName = it.node?.author?.nickname,
                fromHeadImageUrl = it.node?.author?.profilePic, thumbnailUrl = thumbUrl, createUserId = it.node?.author?.id, title = it.node?.title, isLiked = false, isMyPost = isMyPost
            )
        }
        // A null edges list leaves the returned list empty rather than failing.
        newList?.let { tempList.addAll(it) }

        tempList
    }
}
